/*
 * Marks an SMS template as cancelled when a "sms_template_cancel" message arrives. The payload
 * must be a JSON object with a templateId key. The handler builds an entity holding only that id
 * and the cancel status constant, then updates the template by id.
 */
package com.norredex.seacon.backend.system.handler;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.constants.Constants;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import com.norredex.seacon.backend.system.service.SmsTemplateLibraryService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * sms 已发布-取消发布
 */
@Component
public class SmsTemplateCancelHandler extends AbstractMsgHandler{

    private static final Logger log = LoggerFactory.getLogger(SmsTemplateCancelHandler.class);

    @Autowired
    private SmsTemplateLibraryService templateLibraryService;

    @Override
    public String getCode() {
        return "sms_template_cancel";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {

        log.info("SmsTemplateCancelHandler jsonStr is {}", jsonStr);
        JSONObject templateJson = JSONObject.parseObject(jsonStr);
        // A missing payload, or one without templateId, is logged and skipped with a null result.
        if (templateJson == null || !templateJson.containsKey("templateId")) {
            log.error("SmsTemplateCancelHandler: templateJson is null");
            return null;
        }
        Long templateId = templateJson.getLong("templateId");
        SmsTemplateEntity templateEntity = new SmsTemplateEntity();
        templateEntity.setId(templateId);
        templateEntity.setStatus(Constants.SMS_TEMPLATE_CANCEL);
        templateLibraryService.updateById(templateEntity);
        // Returns an empty string, unlike the null returned on the skip path.
        return "";
    }

}
