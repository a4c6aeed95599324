/*
 * Applies an approved voyage repair from a JSON message. It parses the repair DTO, updates the
 * repair row by id, and writes its approval history with an insert-or-update batch. The method
 * declares a transaction that rolls back on any exception, covering both writes.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.VoyageRepairDto;
import com.norredex.seacon.backend.pms.mapstruct.VoyageRepairConverter;
import com.norredex.seacon.backend.pms.service.VoyageRepairService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class VoyageRepairApproveHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(VoyageRepairApproveHandler.class);

    @Autowired
    private ApprovalHistoryService historyService;

    @Autowired
    private VoyageRepairConverter converter;

    @Autowired
    private VoyageRepairService repairService;

    @Override
    public String getCode() {
        return "voyageRepairApprove";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("VoyageRepairApproveHandler jsonStr is {}", jsonStr);
        VoyageRepairDto repairDto = JSON.parseObject(jsonStr, VoyageRepairDto.class);
        // A null parse result is logged with the raw payload and ends the method before either
        // write.
        if (repairDto == null) {
            log.error("repairDto is null, jsonStr:{}", jsonStr);
            return null;
        }
        // The DTO is converted to an entity and matched on its id; this step only updates and
        // inserts nothing.
        repairService.updateById(converter.toEntity(repairDto));
        // History is written only when the list is both non-null and non-empty.
        if (!CollectionUtils.isEmpty(repairDto.getHistoryList())) {
            historyService.batchInsertOrUpdate(repairDto.getHistoryList());
        }
        return null;
    }
}
