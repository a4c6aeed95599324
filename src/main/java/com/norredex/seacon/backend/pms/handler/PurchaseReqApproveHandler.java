/*
 * Applies an approved purchase request from a JSON message. It parses the request DTO, updates the
 * request row by id, then writes its detail lines and approval history with insert-or-update
 * batches. The method declares a transaction that rolls back on any exception, covering all three
 * writes.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.dto.PurchaseRequestDto;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseDetailConverter;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseRequestConverter;
import com.norredex.seacon.backend.pms.service.PurchaseDetailService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PurchaseReqApproveHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(PurchaseReqApproveHandler.class);

    @Autowired
    private ApprovalHistoryService historyService;

    @Autowired
    private PurchaseRequestService requestService;

    @Autowired
    private PurchaseRequestConverter requestConverter;

    @Autowired
    private PurchaseDetailService detailService;

    @Autowired
    private PurchaseDetailConverter detailConverter;

    @Override
    public String getCode() {
        return "purchaseReqApprove";
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public String handlerMsgData(String jsonStr) throws  BusinessException {
        log.info("PurchaseReqApproveHandler jsonStr is {}", jsonStr);
        PurchaseRequestDto reqDto = JSON.parseObject(jsonStr, PurchaseRequestDto.class);
        if (reqDto == null) {
            // The raw payload is logged so an unparseable message can be traced; nothing is
            // written.
            log.error("reqDto is null, jsonStr:{}", jsonStr);
            return null;
        }
        // The whole request DTO is converted and matched on its id. This step only updates an
        // existing row and inserts nothing.
        requestService.updateById(requestConverter.toEntity(reqDto));
        List<PurchaseDetailDto> detailDtoList = reqDto.getItemList();
        // CollectionUtils.isEmpty treats a null list and an empty one alike, so in both cases the
        // batch is skipped and stored details are left as they are.
        if(!CollectionUtils.isEmpty(detailDtoList))
        {
            detailService.batchInsertOrUpdate(detailConverter.toEntity(detailDtoList));
        }
        if (!CollectionUtils.isEmpty(reqDto.getHistoryList()))
        {
            // History DTOs are passed through without conversion, and only when the list is
            // non-empty.
            historyService.batchInsertOrUpdate(reqDto.getHistoryList());
        }
        return null;
    }
}
