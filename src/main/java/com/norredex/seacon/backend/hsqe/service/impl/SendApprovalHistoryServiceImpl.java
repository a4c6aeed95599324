/*
 * Pushes one module's approval history to the shore side. Every ApprovalHistoryEntity whose
 * moduleId equals the given id is loaded and placed in a JSON object under "approvalHistory". That
 * object is wrapped in a DataTransDto with code "approvalHistoryList" and the single target
 * "base", handed to SendUtil, and then logged as JSON.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SendApprovalHistoryServiceImpl  implements SendApprovalHistoryService {

    private static final Logger log = LoggerFactory.getLogger(SendApprovalHistoryServiceImpl.class);

    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private SendUtil sendUtil;
    /**
     * 把审批历史同步到岸端
     */
    @Override
    public void sendApprovalHistory(String moduleId) {
        // When no rows match, a message is still sent, carrying an empty list under
        // "approvalHistory".
        List<ApprovalHistoryEntity> historyEntityList = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId,moduleId));
        DataTransDto dataTransDto = new DataTransDto();
        JSONObject obj = new JSONObject();
        obj.put("approvalHistory",historyEntityList);
        dataTransDto.setData(obj);
        // The module id doubles as the business id, so repeated sends for the same module carry
        // the same bsId.
        dataTransDto.setBsId(moduleId);
        dataTransDto.setCode("approvalHistoryList");
        List<String> targetList = new ArrayList<>();
        targetList.add("base");
        dataTransDto.setTargetList(targetList);
        sendUtil.sendMsg(dataTransDto);
        // Logging runs only after sendMsg returns, so an exception from sending skips it.
        log.info("船端发送审批历史approvalHistory到岸端： {} ", JSON.toJSONString(dataTransDto));
    }
}
