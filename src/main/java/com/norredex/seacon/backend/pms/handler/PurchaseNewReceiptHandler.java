/*
 * Creates a goods receipt from a JSON message and then sends a to-do message to the ship officer
 * who should handle it. The receipt, its item list and its evaluation are written, and any linked
 * purchase request is set to in delivery. sendToDoTask then picks a receiver by the receipt's
 * department and the ship's roles. If data is missing in the to-do step, the step only logs and
 * returns, so the receipt is kept. An exception from any step, including sending the message,
 * rolls back the whole transaction.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.common.core.base.KeyValue;
import com.norredex.seacon.backend.pms.constants.DepartmentConstants;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.enums.PurchaseReqStateEnum;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseOrderReceiptItemConverter;
import com.norredex.seacon.backend.pms.service.PurchaseOrderEvaluationService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptItemService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;
import com.norredex.seacon.backend.system.service.ModuleService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PurchaseNewReceiptHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(PurchaseNewReceiptHandler.class);
    @Autowired
    private PurchaseOrderReceiptService receiptService;
    @Autowired
    private PurchaseOrderReceiptItemService receiptItemService;
    @Autowired
    private PurchaseOrderReceiptItemConverter converter;
    @Autowired
    private PurchaseOrderEvaluationService evaluationService;

    @Autowired
    private PurchaseRequestService requestService;
    @Autowired
    private ModuleService moduleService;
    @Autowired
    private MsgDefineService msgDefineService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;


    @Override
    public String getCode() {
        return "createGRN";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        // A null parse result stops the handler before anything is written.
        PurchaseOrderReceiptDto receiptDto = JSON.parseObject(jsonStr, PurchaseOrderReceiptDto.class);
        if(receiptDto == null){
            log.error("receiptDto is null of PurchaseNewReceiptHandler data");
            return null;
        }
        receiptService.save(receiptDto);
        List<PurchaseOrderReceiptItemDto> itemDtoList = receiptDto.getItemList();
        // Item DTOs are converted to entities as one list and written in a single batch call.
        receiptItemService.batchInsertOrUpdate(converter.toEntity(itemDtoList));
        evaluationService.save(receiptDto.getEvaluation());
        log.info("{} receipt data has been received successfully!", receiptDto.getId());
        // The request status changes only when the receipt names a request. sendToDoTask also
        // requires reqId, so a receipt without one gets no to-do either.
        if(receiptDto.getReqId() != null){
            requestService.updateStatus(String.valueOf(receiptDto.getReqId()), PurchaseReqStateEnum.IN_DELIVERY.getState());
        }
        // This is called inside the transaction, after the receipt writes above have succeeded.
        sendToDoTask(receiptDto);
        return null;
    }

    /**
     * Each guard logs a warning and returns without throwing, so a receipt that cannot be routed
     * still commits.
     */
    public void sendToDoTask(PurchaseOrderReceiptDto receiptDto) {
        if (receiptDto == null || receiptDto.getReqId() == null || receiptDto.getShipId() == null) {
            log.warn("Invalid receiptDto provided for sending to-do task: {}", receiptDto);
            return;
        }

        // Get the department from the receipt
        Integer department = receiptDto.getDepartment();
        if (Objects.isNull(department)) {
            log.warn("Request not found or department missing for reqId: {}", receiptDto.getReqId());
            return;
        }

        // Fetch userId based on the department and shipId
        Long userId = null;
        // Deck maps to the chief_officer role and cabin to chief_engineer. Any other department
        // leaves userId null and stops at the next check.
        if (DepartmentConstants.DEPT_TYPE_DECK.equals(department)) {
            userId = userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(receiptDto.getShipId()), "chief_officer");
        } else if(DepartmentConstants.DEPT_TYPE_CABIN.equals(department)) {
            userId = userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(receiptDto.getShipId()), "chief_engineer");
        }

        if (userId == null) {
            log.warn("User ID not found for department: {} and shipId: {}", department, receiptDto.getShipId());
            return;
        }

        // Retrieve module information
        ModuleVo moduleVo = moduleService.getModuleInfoByModuleCode("receiptForm");
        if (moduleVo == null || StringUtils.isBlank(moduleVo.getEditLink())) {
            log.warn("Module info not found or edit link missing for moduleCode: receiptForm");
            return;
        }

        // Compose the MsgRecordDto for sending the to-do task
        MsgRecordDto recordDto = new MsgRecordDto();
        recordDto.setReceiverId(userId);
        // Fixed message definition id that msgDefineService uses for this to-do.
        recordDto.setMsgId(99L);
        // The receipt id becomes the business id, which ties the to-do to this receipt.
        recordDto.setBusId(String.valueOf(receiptDto.getId()));
        recordDto.setModuleCode("receiptForm");
        recordDto.setRedirectLink(moduleVo.getEditLink());

        // Add parameter list (reqNo)
        List<KeyValue> paramList = new ArrayList<>();
        // A missing request number is sent as an empty value, so the reqNo parameter is always
        // present.
        paramList.add(new KeyValue("reqNo", Objects.isNull(receiptDto.getReqNo()) ? "" : receiptDto.getReqNo()));
        recordDto.setParamList(paramList);

        // Send the to-do task using msgDefineService
        msgDefineService.sendMsg(recordDto);
    }
}
