/*
 * Stores form templates pushed from shore: the JSON array is parsed into template entities, and
 * each one is inserted or updated by id in one batch, under a transaction annotated to roll back
 * on any exception.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.service.SmsTemplateService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 岸端同步SMS模板数据，船端接收
 */
@Component
@Slf4j
public class SmsTemplateHandler extends AbstractMsgHandler {
    
    @Autowired
    private SmsTemplateService smsTemplateService;
    
    @Override
    public String getCode() {
        return "syncSmsTemplate";
    }
    
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("船端接收到 模板文件 【smsTemplateList】数据： {}", jsonStr);
        // The payload must be a JSON array of templates; a parse failure throws, and no templates
        // are written.
        List<FormTemplateEntity> formTemplateEntityList = JSON.parseArray(jsonStr, FormTemplateEntity.class);
        smsTemplateService.saveOrUpdateBatch(formTemplateEntityList);
        return null;
    }
}
