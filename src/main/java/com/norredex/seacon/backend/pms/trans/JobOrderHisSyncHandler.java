/*
 * Imports job plan orders together with their history and done-by rows, sent under
 * job_order_his_sync. It first drops incoming records tied to order ids that are already stored,
 * then saves the three lists in one transaction. It returns success, or throws when any save
 * fails.
 */
package com.norredex.seacon.backend.pms.trans;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.JobOrderTransDto;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.service.JobPlanOrderDoneByService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderHisService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionTemplate;

@Component
public class JobOrderHisSyncHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(JobOrderHisSyncHandler.class);
    @Autowired JobPlanOrderService jobPlanOrderService;
    @Autowired JobPlanOrderHisService hisService;
    @Autowired JobPlanOrderDoneByService doneByService;
    @Autowired TransactionTemplate transactionTemplate;

    @Override
    public String getCode() {
        return "job_order_his_sync";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        JobOrderTransDto jobOrderTransDto = JSON.parseObject(jsonStr, JobOrderTransDto.class);
        Set<Long> ids = jobOrderTransDto.getOrderList().stream().map(JobPlanOrderEntity::getId).collect(Collectors.toSet());
        List<JobPlanOrderEntity> exist = jobPlanOrderService.listByIds(ids);
        // Filtering uses the ids of orders already stored: orders and history rows are dropped
        // when their own id matches, and done-by rows when their jobPlanOrderId matches. Example:
        // incoming orders 1, 2 and 3 with 2 already stored leave orders 1 and 3.
        if (!exist.isEmpty()){
            //去重
            Set<Long> existIds = exist.stream().map(JobPlanOrderEntity::getId).collect(Collectors.toSet());
            jobOrderTransDto.getOrderList().removeIf(e -> existIds.contains(e.getId()));
            jobOrderTransDto.getDoneByList().removeIf(e -> existIds.contains(e.getJobPlanOrderId()));
            jobOrderTransDto.getHisList().removeIf(e -> existIds.contains(e.getId()));

        }
        // Saving orders, history and done-by rows in one transaction means a failure in any batch
        // also undoes the batches saved before it.
        Boolean result = transactionTemplate.execute(status -> {
            try {
                jobPlanOrderService.saveBatch(jobOrderTransDto.getOrderList());
                hisService.saveBatch(jobOrderTransDto.getHisList());
                doneByService.saveBatch(jobOrderTransDto.getDoneByList());
                return true;
            } catch (Exception e) {
                // The exception is caught inside the callback, so the rollback must be requested
                // explicitly; the false result is then turned into a RuntimeException so the
                // caller still sees the failure.
                status.setRollbackOnly();
                log.error("sync failed", e);
                return false;
            }
        });
        if (Boolean.TRUE.equals(result)) {
            return "success";
        } else {
            throw new RuntimeException("sync failed");
        }
    }
}
