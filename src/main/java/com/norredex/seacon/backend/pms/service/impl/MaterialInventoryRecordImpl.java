/*
 * Records material inventory movements and forwards them to the base side through SendUtil.
 * insertBatchAndSync runs in one transaction. It converts the DTOs and groups task numbers by ship
 * for operation types "8" and "4", then soft-deletes the matching type "7" records and inserts
 * everything except type "8". Only after the insert succeeds does it send one delete message per
 * ship, then one message per inserted record. The other insert methods stamp creator, updater and
 * both times from the current user and clock before saving, and insertAndSync sends a single
 * record once it is saved. getPage fills in the date range and a default ship before calling the
 * mapper.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.pms.dao.MaterialInventoryRecordMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryRecordEntity;
import com.norredex.seacon.backend.pms.mapstruct.MaterialInventoryRecordConverter;
import com.norredex.seacon.backend.pms.query.MaterialInventoryRecordQuery;
import com.norredex.seacon.backend.pms.service.MaterialInventoryRecordService;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryRecordPageVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * (MaterialInventoryRecord)表服务实现类
 *
 */
@Service
public class MaterialInventoryRecordImpl extends ServiceImpl<MaterialInventoryRecordMapper, MaterialInventoryRecordEntity> implements MaterialInventoryRecordService {

    private static final Logger log = LoggerFactory.getLogger(MaterialInventoryRecordImpl.class);

    @Autowired
    MaterialInventoryRecordConverter recordConverter;

    @Autowired
    MaterialInventoryRecordMapper recordMapper;
    @Autowired
    private SendUtil sendUtil;
    /**
     * Configured ship code; getPage parses it with Long.valueOf as the default ship id when a
     * query names no ship.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * rollbackFor = Exception.class makes checked exceptions roll back the transaction as well,
     * not just runtime ones.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean insertBatchAndSync(List<MaterialInventoryRecordDto> materialInventoryRecordDto) {

        log.info("materialInventoryRecord insertBatch start, dto size: {}", materialInventoryRecordDto == null ? 0 : materialInventoryRecordDto.size());

        List<MaterialInventoryRecordEntity> materialInventoryRecordEntities = recordConverter.toEntity(materialInventoryRecordDto);

        // 按船舶分组收集任务编号
        Map<Long, Set<String>> shipTaskNumbersMap = new HashMap<>();
        // Sized to the input count as an upper bound; only entities that pass the filters below
        // are added.
        List<MaterialInventoryRecordEntity> insertEntities = new ArrayList<>(materialInventoryRecordEntities.size());
        // The user id is read once and shared by every entity in the batch.
        String userId = SecurityUtil.getUserId();

        // Example: A (type 8, ship 1, T1), B (type 4, ship 1, T2) and C (type 2) give the map {1:
        // {T1, T2}}; B and C are inserted, and A only contributes its task number.
        for (MaterialInventoryRecordEntity entity : materialInventoryRecordEntities) {
            String operationType = entity.getOperationType();
            // Entities with no operation type are dropped entirely: they are not inserted, not
            // sent and not used to collect task numbers.
            if (operationType == null) {
                continue;
            }

            // 针对取消流程，收集即将作废的记录
            if ("8".equals(operationType) || "4".equals(operationType)) {
                Long shipId = entity.getShipId();
                String taskNumber = entity.getTaskNumber();
                // A type "8" or "4" entity missing its ship id or task number also skips the
                // insert step, so such a type "4" entity is not inserted.
                if (shipId == null || taskNumber == null) {
                    continue;
                }
                // Grouping by ship makes the soft delete and the delete message run once per ship,
                // and the set drops duplicate task numbers.
                shipTaskNumbersMap.computeIfAbsent(shipId, k -> new HashSet<>()).add(taskNumber);
            }

            if ("8".equals(operationType)) {
                // 不允许把流程取消记录插入表中
                continue;
            }

            entity.setCreateBy(userId);
            entity.setUpdateBy(userId);
            entity.setCreateTime(LocalDateTime.now());
            entity.setUpdateTime(LocalDateTime.now());
            insertEntities.add(entity);
        }

        // 逻辑删除这些任务编号下操作类型为 7 的记录
        for (Map.Entry<Long, Set<String>> entry : shipTaskNumbersMap.entrySet()) {
            Long shipId = entry.getKey();
            Set<String> taskNumbers = entry.getValue();
            // One update per ship sets isDeleted to 1 on that ship's type "7" records whose task
            // number is in its set; it shares the transaction with the insert, so a failed insert
            // below undoes these flags too.
            baseMapper.update(
                    new LambdaUpdateWrapper<MaterialInventoryRecordEntity>()
                            .eq(MaterialInventoryRecordEntity::getShipId, shipId)
                            .in(MaterialInventoryRecordEntity::getTaskNumber, taskNumbers)
                            .eq(MaterialInventoryRecordEntity::getOperationType, "7")
                            .set(BaseAssignIDEntity::getIsDeleted, 1)
            );
        }

        // 批量插入剩余实体
        boolean save = true;
        // If every entity was filtered out, saveBatch is skipped and save stays true, so the
        // delete messages are still sent.
        if (!insertEntities.isEmpty()) {
            save = saveBatch(insertEntities);
        }
        // 入库失败
        if (!save) {
            log.error("materialInventoryRecord insertBatch error, dto:{}", JSON.toJSONString(materialInventoryRecordDto));
            // Marks the transaction rollback-only, so the soft deletes above are undone while the
            // method returns false instead of throwing.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }

        // 添加传输
        sendDeleteData(shipTaskNumbersMap);

        // 批量传输
        for (MaterialInventoryRecordEntity recordEntity : insertEntities) {
            // Each inserted entity is converted back to a DTO and sent on its own; sendToBase logs
            // and skips any DTO lacking an id or ship id instead of failing the batch.
            sendToBase(recordConverter.toDTO(recordEntity));
        }
        return true;
    }


    /**
     * Converts and delegates, with none of the type filtering, soft deletes or messages of
     * insertBatchAndSync; the stamping happens in insertBatch.
     */
    @Override
    public boolean insertDtoBatch(List<MaterialInventoryRecordDto> materialInventoryRecordDto) {
        // 将传入的DTO列表转换为实体列表
        List<MaterialInventoryRecordEntity> materialInventoryRecordEntities = recordConverter.toEntity(materialInventoryRecordDto);

        // 调用insertBatch方法进行批量插入
        return this.insertBatch(materialInventoryRecordEntities);
    }

    @Override
    public boolean insertBatch(List<MaterialInventoryRecordEntity> materialInventoryRecordEntities) {
        log.info("materialInventoryRecord insertBatch start, dto size: {}", materialInventoryRecordEntities == null ? 0 : materialInventoryRecordEntities.size());


        // 为所有实体设置createBy、updateBy、createTime和updateTime
        String userId = SecurityUtil.getUserId(); // 获取用户ID
        // Every entity gets the same user id, while each timestamp is read when that item is
        // processed.
        materialInventoryRecordEntities.forEach(item -> {
            item.setCreateBy(userId);
            item.setUpdateBy(userId);
            item.setCreateTime(LocalDateTime.now());
            item.setUpdateTime(LocalDateTime.now());
        });

        log.info("materialInventoryRecord insertBatch: {}", JSON.toJSONString(materialInventoryRecordEntities));
        return saveBatch(materialInventoryRecordEntities);
    }


    @Override
    public boolean insertAndSync(MaterialInventoryRecordDto materialInventoryRecordDto) {
        MaterialInventoryRecordEntity recordEntity = recordConverter.toEntity(materialInventoryRecordDto);

        // Uses insert(entity) for stamping and saving; the record is sent only when the save
        // returns true.
        boolean save = insert(recordEntity);

        if (!save) {
            return false;
        }
        sendToBase(recordConverter.toDTO(recordEntity));
        return true;
    }

    @Override
    public boolean insert(MaterialInventoryRecordDto materialInventoryRecordDto) {
        MaterialInventoryRecordEntity recordEntity = recordConverter.toEntity(materialInventoryRecordDto);

        // Same stamping and save as insert(entity), but no message is sent.
        return insert(recordEntity);
    }

    @Override
    public boolean insert(MaterialInventoryRecordEntity recordEntity) {
        String userId = SecurityUtil.getUserId();
        recordEntity.setCreateBy(userId);
        recordEntity.setUpdateBy(userId);
        recordEntity.setCreateTime(LocalDateTime.now());
        recordEntity.setUpdateTime(LocalDateTime.now());

        return this.save(recordEntity);
    }

    @Override
    public IPage<MaterialInventoryRecordPageVo> getPage(MaterialInventoryRecordQuery recordQuery) {

        int pageNum = recordQuery.getPageNum();
        int pageSize = recordQuery.getPageSize();
        Page<MaterialInventoryRecordPageVo> page = new Page<>(pageNum, pageSize);
        String startTime = recordQuery.getStartTime();
        // The query passed in is changed in place: "S,E" makes startTime S and endTime E.
        if (startTime != null && !startTime.isEmpty()) {
            // startTime 形如 "开始,结束"
            String[] strings = startTime.split(",");
            recordQuery.setStartTime(strings[0]);
            recordQuery.setEndTime(strings[1]);
        }
        // An empty ship list falls back to the configured ship code, so a query with no ship
        // filter sees only that ship's records.
        if (recordQuery.getShipId().isEmpty()) {
            recordQuery.setShipId(Collections.singletonList(Long.valueOf(shipCode)));
        }

        return recordMapper.getReqPage(page, recordQuery);
    }

    private void sendToBase(MaterialInventoryRecordDto materialInventoryRecordDto) {
        // The message needs the record id for bsId and a ship id; a DTO lacking either is logged
        // and not sent.
        if (materialInventoryRecordDto == null || materialInventoryRecordDto.getShipId() == null || materialInventoryRecordDto.getId() == null) {
            log.error("itemDto is null, dto:{}", materialInventoryRecordDto);
            return;
        }

        DataTransDto dataTransDto = new DataTransDto();
        JSONObject jsonObject = new JSONObject();

        // Targets only "base", with the record id as bsId and the whole DTO under the
        // materialInventoryRecordDto key.
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setBsId(String.valueOf(materialInventoryRecordDto.getId()));
        dataTransDto.setCode("materialInventoryRecord");

        jsonObject.put("materialInventoryRecordDto", materialInventoryRecordDto);
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
        log.info("【pms】 【material】 materialInventoryRecord,sendToBase:{}", JSON.toJSONString(dataTransDto));
    }

    /**
     * Sends one message per ship, with the task number set as payload and its string form, such as
     * "[T1, T2]", as bsId. The ship id is not in the payload. The caller invokes this only after
     * the batch insert succeeds.
     */
    public void sendDeleteData(Map<Long, Set<String>> shipTaskNumbersMap) {
        for (Map.Entry<Long, Set<String>> entry : shipTaskNumbersMap.entrySet()) {
            Set<String> taskNumbers = entry.getValue();
            log.info("【pms】 【material】 materialInventoryRecord,sendDeleteTaskNumbers:{}", JSON.toJSONString(taskNumbers));
            DataTransDto dataTransDto = new DataTransDto();
            JSONObject jsonObject = new JSONObject();

            dataTransDto.setTargetList(Collections.singletonList("base"));
            // bsId is the set's toString form, so its element order follows HashSet iteration
            // order, not insertion order.
            dataTransDto.setBsId(String.valueOf(taskNumbers));
            dataTransDto.setCode("materialInventoryRecord");

            // Uses the same code and target as sendToBase; only the taskNumbers payload key
            // differs.
            jsonObject.put("taskNumbers", taskNumbers);
            dataTransDto.setData(jsonObject);
            sendUtil.sendMsg(dataTransDto);
            log.info("【pms】 【material】 materialInventoryRecord,sendDeleteData:{}", JSON.toJSONString(dataTransDto));

        }
    }
}
