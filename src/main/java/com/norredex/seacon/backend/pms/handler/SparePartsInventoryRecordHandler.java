package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.pms.dao.SparePartsInventoryRecordMapper;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryRecordEntity;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryRecordService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Handles inventory-record messages. A message may carry task numbers whose records are retired, a
 * new record to insert, both, or neither.
 */
@Component
public class SparePartsInventoryRecordHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(SparePartsInventoryRecordHandler.class);
    @Autowired
    SparePartsInventoryRecordService sparePartsInventoryRecordService;
    @Autowired
    private SparePartsInventoryRecordMapper recordMapper;
    @Autowired
    private TransactionTemplate transactionTemplate;

    @Override
    public String getCode() {
        return "sparePartsInventoryRecord";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        // handlerMsg calls this method on the handler itself, past its proxy, so an annotation
        // here would open no transaction: the one that covers both steps is opened here.
        return transactionTemplate.execute(status -> retireAndInsert(jsonStr));
    }

    private String retireAndInsert(String jsonStr) {
        log.info("SparePartsInventoryRecordHandler jsonStr is {}",jsonStr);
        JSONObject object = JSON.parseObject(jsonStr);
        // get() returns null both when the key is absent and when it holds null. Either way this
        // step is skipped, as it is when the array is empty.
        if (object.get("taskNumbers") != null && !object.getJSONArray("taskNumbers").isEmpty()){
            JSONArray taskNumberArray = object.getJSONArray("taskNumbers");
            // The HashSet drops repeated task numbers before they go into the IN clause.
            Set<String> taskNumbers = new HashSet<>(taskNumberArray.toJavaList(String.class));
            log.info("taskNumbers is {}",taskNumbers);
            // This is a soft delete: matching rows stay in the table with isDeleted set to 1. Only
            // rows with operation type "7" are affected. It runs before the insert below, so a
            // message with both parts retires the old rows first.
            recordMapper.update(new LambdaUpdateWrapper<SparePartsInventoryRecordEntity>()
                    .in(SparePartsInventoryRecordEntity::getTaskNumber,taskNumbers).eq(SparePartsInventoryRecordEntity::getOperationType,"7").set(SparePartsInventoryRecordEntity::getIsDeleted,1));
        }
        if (object.get("sparePartsInventoryRecordDto") !=null){
            JSONObject sparePartsInventoryRecordDtoObj = object.getJSONObject("sparePartsInventoryRecordDto");
            SparePartsInventoryRecordDto sparePartsInventoryDto= sparePartsInventoryRecordDtoObj.toJavaObject (SparePartsInventoryRecordDto.class);
            log.info("sparePartsInventoryDto is {}",sparePartsInventoryDto);
            // One transaction covers both steps, so the update above is rolled back if this
            // insert fails.
            sparePartsInventoryRecordService.insert (sparePartsInventoryDto);
        }
        return null;
    }

}
