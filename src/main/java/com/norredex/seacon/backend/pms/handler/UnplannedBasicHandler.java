/*
 * Applies an unplanned-work status change from a JSON message. It parses the wrapper DTO, passes
 * its basic part to the service's updateStatus, and writes any approval history it carries with an
 * insert-or-update batch. The method itself declares no transaction around these two writes.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.UnplannedBasicDto;
import com.norredex.seacon.backend.pms.dto.UnplannedDto;
import com.norredex.seacon.backend.pms.service.UnplannedBasicService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UnplannedBasicHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(UnplannedBasicHandler.class);

    @Autowired
    UnplannedBasicService basicService;

    @Autowired
    ApprovalHistoryService historyService;

    @Override
    public String getCode() {
        return "unplannedBasic";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("UnplannedBasicHandler jsonStr is {}",jsonStr);
        UnplannedDto unplannedDto = JSON.parseObject(jsonStr, UnplannedDto.class);
        UnplannedBasicDto basic = unplannedDto.getBasic();
        // The status update receives only the basic part of the wrapper; the history list is
        // handled separately below.
        basicService.updateStatus(basic);
        // Null and empty history lists are both skipped, leaving stored history untouched.
        if(!CollectionUtils.isEmpty(unplannedDto.getApprovalHistoryDtos()))
        {
            historyService.batchInsertOrUpdate(unplannedDto.getApprovalHistoryDtos());
        }
        return null;
    }
}
