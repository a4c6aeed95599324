/*
 * Applies material usage changes carried in one JSON object with two optional keys. taskNumbers
 * soft-deletes existing records of operation type "7" for those task numbers, and
 * materialInventoryRecordDto inserts a new record. Either key, both or neither may be present;
 * with neither, nothing is written. The delete runs before the insert, so a record added by the
 * same message is not caught by it even when it shares a task number and operation type.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.seacon.backend.pms.dao.MaterialInventoryRecordMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryRecordEntity;
import com.norredex.seacon.backend.pms.service.MaterialInventoryRecordService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MaterialInventoryRecordHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(MaterialInventoryRecordHandler.class);

    @Autowired
    MaterialInventoryRecordService materialInventoryRecordService;

    @Autowired
    private MaterialInventoryRecordMapper recordMapper;

    @Override
    public String getCode() {
        return "materialInventoryRecord";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("materialInventoryRecordHandler jsonStr is {}",jsonStr);
        JSONObject object = JSON.parseObject(jsonStr);
        // 删除领用列表
        if(object.get("taskNumbers") != null){
            // The array is copied into a set, so each duplicate task number appears only once in
            // the IN clause.
            JSONArray taskNumberArray = object.getJSONArray("taskNumbers");
            Set<String> taskNumbers = new HashSet<>(taskNumberArray.toJavaList(String.class));
            log.info("taskNumbers is {}",taskNumbers);
            // Rows are flagged with isDeleted 1 rather than removed, and only rows whose operation
            // type is "7" are touched. Other records for the same task numbers stay as they are.
            recordMapper.update(new LambdaUpdateWrapper<MaterialInventoryRecordEntity>()
                    .in(MaterialInventoryRecordEntity::getTaskNumber, taskNumbers)
                    .eq(MaterialInventoryRecordEntity::getOperationType, "7")
                    .set(BaseAssignIDEntity::getIsDeleted, 1));
        }

        // 新增领用记录
        if(object.get("materialInventoryRecordDto") != null){
            JSONObject materialInventoryRecordDtoObj = object.getJSONObject("materialInventoryRecordDto");
            // The nested object is converted to the DTO by field name, and fields absent from the
            // JSON keep their defaults.
            MaterialInventoryRecordDto materialInventoryDto = materialInventoryRecordDtoObj.toJavaObject(MaterialInventoryRecordDto.class);
            log.info("materialInventoryDto is {}",materialInventoryDto);
            materialInventoryRecordService.insert(materialInventoryDto);
        }
        return null;
    }
}
