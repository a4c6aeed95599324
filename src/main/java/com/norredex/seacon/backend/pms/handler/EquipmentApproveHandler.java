/*
 * Takes an equipment approval message as JSON, stores the approval history rows it carries and
 * then drives the injected TemplateStrategyService through one approval step chosen by the
 * message's transType. The history save comes before the step, so a message with an unrecognised
 * transType still leaves its history rows saved.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dto.EquipmentApproveTransDto;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * @description 设备维护审批MQ Handler
 */
@Component
public class EquipmentApproveHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(EquipmentApproveHandler.class);

    @Autowired
    @Qualifier("equipmentEditApproveService")
    TemplateStrategyService EquipmentEditApproveService;
    @Autowired
    ApprovalHistoryService historyService;

    /**
     * Returns the fixed code equipmentDelApprove, which identifies this handler's messages through
     * the AbstractMsgHandler contract.
     */
    @Override
    public String getCode() {
        return "equipmentDelApprove";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("EquipmentApproveHandler jsonStr is {}", jsonStr);
        EquipmentApproveTransDto approveTransDto = JSON.parseObject(jsonStr, EquipmentApproveTransDto.class);
        historyService.saveOrUpdateBatch(approveTransDto.getHistoryEntityList());

        // transType 1 submits with the approver, module, sub-module and role from the message. 2
        // approves as the given approver with the other six arguments null. 3 rejects with only
        // the uuid and module code. 4 finishes by uuid alone. Any other value does nothing beyond
        // the history save above.
        switch (approveTransDto.getTransType()){
            case 1:
                // 提交
                EquipmentEditApproveService.submit(approveTransDto.getUuid(), approveTransDto.getApprover(),approveTransDto.getModuleCode(),approveTransDto.getSubModuleCode(),approveTransDto.getRoleCode());
                break;
            case 2:
                // 通过
                EquipmentEditApproveService.approve(approveTransDto.getUuid(), approveTransDto.getApprover(), null,null,null,null,null,null);
                break;
            case 3:
                // 驳回
                EquipmentEditApproveService.reject(approveTransDto.getUuid(),approveTransDto.getModuleCode(),null,null,null);
                break;
            case 4:
                // 完成
                EquipmentEditApproveService.finish(approveTransDto.getUuid());
                break;
            default:
                break;
        }

        log.info("EquipmentApproveHandler end");

        return null;
    }
}
