/*
 * Synchronizes form template rows from a received message, keyed by template code. An upsert
 * message merges each incoming template into the row with the same code or creates a new one. A
 * delete message removes every row whose code is listed. Any other type value changes nothing and
 * only logs the end of the sync.
 */
package com.norredex.seacon.backend.hsqe.handler;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.model.dto.FormTemplateSyncDto;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 体系模版文件接收 Handler
 */
@Component
public class FormTemplateSyncHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(FormTemplateSyncHandler.class);
    @Autowired
    private FormTemplateService formTemplateService;

    @Override
    public String getCode() {
        return "fromTemplateSync";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {

        log.info("船端接收到 体系模板文件 【FromTemplate】数据： {}", jsonStr);
        FormTemplateSyncDto syncDto = JSON.parseObject(jsonStr, FormTemplateSyncDto.class);
        if(syncDto == null){
            log.error("syncDto is null, jsonStr:{}", jsonStr);
            return null;
        }

        if("upsert".equals(syncDto.getType())){
            // For upsert, templateList must be present, since it is streamed without a null check.
            List<FormTemplateEntity> templateList = syncDto.getTemplateList();
            List<FormTemplateEntity> upsertList = templateList.stream().map(formTemplateEntity -> {
                String code = formTemplateEntity.getCode();
                // One query per incoming template, and the code alone decides whether the template
                // is new or existing.
                FormTemplateEntity entity = formTemplateService.lambdaQuery().eq(FormTemplateEntity::getCode, code).one();
                if (entity == null){
                    FormTemplateEntity addEntity = new FormTemplateEntity();
                    // The id is not copied, so a new row gets its id from the save, while an
                    // existing row keeps its local id whatever the sender's id was.
                    BeanUtil.copyProperties(formTemplateEntity, addEntity, CopyOptions.create().setIgnoreProperties("id"));
                    return addEntity;
                }else{
                    BeanUtil.copyProperties(formTemplateEntity, entity, CopyOptions.create().setIgnoreProperties("id"));
                    return entity;
                }
            }).collect(Collectors.toList());
            // Rows without an id are inserted and rows with one are updated, all in one batch.
            formTemplateService.saveOrUpdateBatch(upsertList);
        }else if("delete".equals(syncDto.getType())){
            formTemplateService.lambdaUpdate().in(FormTemplateEntity::getCode, syncDto.getRemovedCodes()).remove();
        }

        log.info("船端体系模板文件同步结束");
        return null;
    }
}
