/*
 * Replaces the locally stored SMS publish data with a full push received under "sms_publish_all".
 * The publish id is read from the first form plan, and the message is ignored if that id is
 * missing or equals the latest publish already stored. Otherwise form plans are cleared through
 * deleteLastPublish, the new ones are saved, and the template and applicant lists are saved or
 * updated, all within one transaction.
 */
package com.norredex.seacon.backend.system.handler;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.SmsShipSyncDto;
import com.norredex.seacon.backend.system.model.entity.SmsFormPlanEntity;
import com.norredex.seacon.backend.system.service.SmsFormPlanService;
import com.norredex.seacon.backend.system.service.SmsTemplateApplicantService;
import com.norredex.seacon.backend.system.service.SmsTemplateLibraryService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * sms 发布推送所有信息数据
 */
@Component
public class SmsPublishHandler extends AbstractMsgHandler{

    private static final Logger log = LoggerFactory.getLogger(SmsPublishHandler.class);
    @Autowired
    private SmsFormPlanService formPlanService;

    @Autowired
    private SmsTemplateLibraryService templateLibraryService;

    @Autowired
    private SmsTemplateApplicantService applicantService;
    @Override
    public String getCode() {
        return "sms_publish_all";
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        SmsShipSyncDto smsDto = JSON.parseObject(jsonStr, SmsShipSyncDto.class);
        if (smsDto == null) {
            log.error("smsDto is null, jsonStr: " + jsonStr);
            return null;
        }
        // Only the first form plan's publishId is read. A null or empty list gives null, and the
        // message is then ignored.
        Long publishId = CollectionUtil.isNotEmpty(smsDto.getFormPlanList())
                ? smsDto.getFormPlanList().get(0).getPublishId() : null;
        log.info("receive sms publish data: publishId:{}", publishId);
        Long latestPublish = formPlanService.getLatestPublish();
        log.info("latest form plan latestPublish:{}", latestPublish);
        // For example, if the stored latest publish is 12 and the push carries 12, nothing is
        // written, so resending the same publish changes nothing.
        if (publishId == null || publishId.equals(latestPublish)) {
            log.error("publishId is null or same publish, no handle!");
            return null;
        }
        List<SmsFormPlanEntity> formPlanList = smsDto.getFormPlanList();
        if (CollectionUtil.isNotEmpty(formPlanList)) {
            // Every incoming plan is marked as not deleted (0), whatever flag it arrived with.
            formPlanList.forEach(it -> it.setIsDeleted(0));
            formPlanService.deleteLastPublish(smsDto.getFormPlanList().get(0).getPublishId());
            formPlanService.saveBatch(formPlanList);
        }
        // Template and applicant lists are passed on as received, after the form plans have been
        // replaced.
        templateLibraryService.saveOrUpdateBatch(smsDto.getTemplateEntityList());
        applicantService.saveOrUpdateBatch(smsDto.getApplicantList());
        return null;
    }
}
