/*
 * Handles a receipt-submit message. It parses the JSON into a receipt DTO, marks the receipt
 * delivered, and writes back its items. When a request id is present, it also sets the linked
 * purchase request to done. Last, it hands the receipt to the task executor, which pushes
 * inventory on another thread under the caller's security context.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.enums.PurchaseReceiptStatusEnum;
import com.norredex.seacon.backend.pms.enums.PurchaseReqStateEnum;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseOrderReceiptItemConverter;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptItemService;
import com.norredex.seacon.backend.pms.service.PurchaseOrderReceiptService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PurchaseReceiptSubmitHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(PurchaseReceiptSubmitHandler.class);

    @Autowired
    private PurchaseOrderReceiptService receiptService;

    @Autowired
    private PurchaseOrderReceiptItemService itemService;

    @Autowired
    private PurchaseOrderReceiptItemConverter itemConverter;

    @Autowired
    private PurchaseRequestService requestService;

    @Autowired
    private TaskExecutor taskExecutor;

    @Override
    public String getCode() {
        return "receiptSubmit";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) {
        log.info("PurchaseReceiptSubmitHandler jsonStr is {}", jsonStr);
        PurchaseOrderReceiptDto receiptDto = JSON.parseObject(jsonStr, PurchaseOrderReceiptDto.class);
        // A null parse result is logged and ends the method before any write.
        if (receiptDto == null) {
            log.error("receiptDto is null, jsonStr:{}", jsonStr);
            return null;
        }
        //回写状态
        receiptDto.setSubmitStatus(PurchaseReceiptStatusEnum.DELIVERED.getCode());
        // The status set just above replaces whatever status the message carried, so the receipt
        // is always stored as delivered.
        receiptService.update(receiptDto);

        //回写签收明细表
        List<PurchaseOrderReceiptItemDto> itemDtoList = receiptDto.getItemList();
        // Items are converted to entities and updated by their ids; this step inserts no new
        // items.
        itemService.updateBatchById(itemConverter.toEntity(itemDtoList));

        //回写采购申请状态为完成
        if (receiptDto.getReqId() != null) {
            // The numeric id is passed as a string. With no request id the purchase request keeps
            // its state.
            requestService.updateStatus(String.valueOf(receiptDto.getReqId()), PurchaseReqStateEnum.DONE.getState());
        }
        //异步开启新线程
        SecurityContext context = SecurityContextHolder.getContext();
        // The context is read here, on the calling thread, because the holder is per thread by
        // default and the worker would not otherwise see it. The push runs apart from this method,
        // which returns without waiting. An exception there does not reach this method or undo the
        // writes above.
        taskExecutor.execute(() -> {
            SecurityContextHolder.setContext(context);
            try {
        	log.info("{} is pushInventory of {}.", Thread.currentThread(), receiptDto);
            receiptService.pushInventory(receiptDto);
            } finally {
                // Clearing in finally takes the context off the worker thread once the push ends
                // or fails.
                SecurityContextHolder.clearContext();
            }
        });
        return null;
    }
}
