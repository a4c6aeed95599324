/*
 * Takes a synchronization approval message as JSON and upserts the approval history records it
 * carries, all inside one Spring transaction. If the message has no approvalHistoryDtoList,
 * nothing is written, and the handler returns null either way.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.query.FormCrewEvaluateInfoQuery;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FormCrewApproveHandler extends AbstractMsgHandler {

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    /**
     * Constant code naming the message type this handler takes.
     */
    @Override
    public String getCode() {
        return "crewSynchronizationApprove";
    }

    /**
     * The transaction applies only when the call goes through the Spring proxy; an unchecked
     * exception from batchInsertOrUpdate rolls the write back.
     */
    @Override
    @Transactional
    public String handlerMsgData(String jsonStr) throws BusinessException {
        // Malformed JSON makes parseObject throw before any write happens.
        JSONObject object = JSON.parseObject(jsonStr);
        FormCrewEvaluateInfoQuery formCrewEvaluateInfoQuery = new FormCrewEvaluateInfoQuery();
        formCrewEvaluateInfoQuery.setUuid(object.getString("uuid"));
        formCrewEvaluateInfoQuery.setTemplateCode(object.getString("templateCode"));
        //审批历史
        if (object.get("approvalHistoryDtoList") != null) {
            // A missing key or an explicit JSON null skips this block; fastjson maps each array
            // element to an ApprovalHistoryDto by property name.
            List<ApprovalHistoryDto> approvalHistoryDtoList = object.getJSONArray("approvalHistoryDtoList").toJavaList(ApprovalHistoryDto.class);
            approvalHistoryService.batchInsertOrUpdate(approvalHistoryDtoList);
        }

        // The only return, so the reply carries no content.
        return null;
    }
}
