/*
 * Applies one equipment counter message inside a transaction that it opens and closes itself
 * through PlatformTransactionManager. The JSON is parsed into a CounterMonitorDto and, unless its
 * type marks a reset, recorded as a counter reading. A null DTO, a successful commit and any
 * exception each end the transaction, and failures are logged rather than passed back to the
 * caller.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.pms.dto.CounterMonitorDto;
import com.norredex.seacon.backend.pms.service.EquipmentCounterReadingService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Component
public class EquipmentCounterSyncHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(EquipmentCounterSyncHandler.class);

    @Autowired
    private PlatformTransactionManager transactionManager;
    @Autowired
    private EquipmentCounterReadingService counterReadingService;

    @Override
    public String getCode() {
        return "equipmentCounterSync";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        // The default definition uses PROPAGATION_REQUIRED, so a transaction already bound to the
        // thread is joined rather than a new one started.
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        TransactionStatus status = transactionManager.getTransaction(def);
        try {
            log.info("EquipmentCounterSyncHandler jsonStr is {}", jsonStr);
            CounterMonitorDto dto = JSON.parseObject(jsonStr, CounterMonitorDto.class);
            if(dto == null){
                log.error("dto is null, jsonStr:{}", jsonStr);
                transactionManager.rollback(status);
                return null;
            }
            if (!this.ifReset(dto.getType())) {
                // 读数
                counterReadingService.reading(dto, null, false);
            }
            //提交事务
            transactionManager.commit(status);
        } catch (Exception e) {
            //失败回滚事务
            if (!status.isCompleted()) {
                // This is skipped when the commit itself threw after completing the transaction,
                // since Spring rejects a rollback on a completed status.
                transactionManager.rollback(status);
            }
            log.error("EquipmentCounterSyncHandler failed to handlerMsgData jsonStr {}", jsonStr, e);
        }
        return null;
    }

    /**
     * True only for type 1. Such messages commit without recording any reading.
     */
    private boolean ifReset(Integer type){
        return 1 == type;
    }
}
