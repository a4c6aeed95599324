/*
 * Stores spare-parts inventory records and forwards each stored record, plus task-number
 * deletions, to the shore side as SendUtil messages targeted at "base". Single inserts fill in a
 * missing creator, updater and timestamps before saving; insertAndSync then converts the saved
 * entity back to a DTO and sends it. insertBatch first soft-deletes type "7" records whose ship
 * and task number match incoming type "8" or "4" records and sends those task numbers. It then
 * saves the records that are not type "8" and sends each one. getPage splits a comma-joined time
 * range and defaults the ship filter to the configured ship code before handing off to the mapper.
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
import com.norredex.seacon.backend.pms.dao.SparePartsInventoryRecordMapper;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryRecordEntity;
import com.norredex.seacon.backend.pms.mapstruct.SparePartsInventoryRecordConverter;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryRecordQuery;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryRecordService;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryRecordPageVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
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

@Service
public class SparePartsInventoryRecordImpl extends ServiceImpl<SparePartsInventoryRecordMapper, SparePartsInventoryRecordEntity> implements SparePartsInventoryRecordService {
    private static final Logger log = LoggerFactory.getLogger(SparePartsInventoryRecordImpl.class);
    @Autowired
    SparePartsInventoryRecordConverter recordConverter;
    @Autowired
    SparePartsInventoryRecordMapper recordMapper;
    @Autowired
    SendUtil sendUtil;
    /**
     * Configured ship code; getPage parses it with Long.valueOf, so it must be a numeric string
     * whenever the default ship filter is used.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Saves through insert(entity) so the audit fields get filled, then converts that same entity
     * back to a DTO. The message therefore carries the creator, the times and any id set during
     * the save, not the caller's original DTO. sendToBase sends only when the DTO has both an id
     * and a ship id.
     */
    @Override
    public boolean insertAndSync(SparePartsInventoryRecordDto recordDto) {
        SparePartsInventoryRecordEntity sparePartsInventoryRecordEntity = recordConverter.toEntity(recordDto);
        boolean save = this.insert(sparePartsInventoryRecordEntity);
        this.sendToBase(recordConverter.toDTO(sparePartsInventoryRecordEntity));
        return save;
    }

    /**
     * Same conversion and audit filling as insertAndSync, but nothing is sent to the shore side.
     */
    @Override
    public boolean insert(SparePartsInventoryRecordDto recordDto) {
        SparePartsInventoryRecordEntity sparePartsInventoryRecordEntity = recordConverter.toEntity(recordDto);
        return this.insert(sparePartsInventoryRecordEntity);
    }

    /**
     * 新增数据，自定义设置创建人、创建时间，默认设置
     * 
     */
    @Override
    public boolean insert(SparePartsInventoryRecordEntity sparePartsInventoryRecordEntity) {
        // With no current user id, creator and updater stay as given and may be null; values the
        // caller already set are never overwritten.
        String userId = SecurityUtil.getUserId();
        if (userId != null) {
            if (sparePartsInventoryRecordEntity.getCreateBy() == null) {
                sparePartsInventoryRecordEntity.setCreateBy(userId);
            }
            if (sparePartsInventoryRecordEntity.getUpdateBy() == null) {
                sparePartsInventoryRecordEntity.setUpdateBy(userId);
            }
        }
        if (sparePartsInventoryRecordEntity.getCreateTime() == null) {
            sparePartsInventoryRecordEntity.setCreateTime(LocalDateTime.now());
        }

        if (sparePartsInventoryRecordEntity.getUpdateTime() == null) {
            sparePartsInventoryRecordEntity.setUpdateTime(LocalDateTime.now());
        }

        return this.save(sparePartsInventoryRecordEntity);
    }

    /**
     * 批量新增， 设置创建人、创建时间，默认设置
     *
     */
    @Override
    public boolean insertBatch(List<SparePartsInventoryRecordDto> recordDtos) {
        // Unlike insert(entity), the batch path overwrites creator, updater and both times on
        // every record, including values the caller supplied.
        List<SparePartsInventoryRecordEntity> sparePartsInventoryRecordEntities = recordConverter.toEntity(recordDtos);
        String userId = SecurityUtil.getUserId();
        sparePartsInventoryRecordEntities.forEach(item -> {
            item.setCreateBy(userId);
            item.setUpdateBy(userId);
            item.setCreateTime(LocalDateTime.now());
            item.setUpdateTime(LocalDateTime.now());

        });
        //存储船舶编号和任务编号的对照MAP
        Map<Long, Set<String>> shipTaskNumbersMap = new HashMap<>();
        //用于存放最终进行新增的集合数据
        List<SparePartsInventoryRecordEntity> insertEntities = new ArrayList<>(sparePartsInventoryRecordEntities.size());

        // Example: records typed "8" (ship 1, task A), "4" (ship 1, task B) and "3" give the map
        // {1: {A, B}}. The "4" and "3" records are queued for insert; the "8" record is not.
        for (SparePartsInventoryRecordEntity entity : sparePartsInventoryRecordEntities) {
            String operationType = entity.getOperationType();
            // Records without an operation type are neither inserted nor used for deletion.
            if (operationType == null) {
                continue;
            }
            //操作类型为 8 或 4 时，收集任务编号，删除与之对应的类型 7 记录
            if ("8".equals(operationType)
                    || "4".equals(operationType)) {

                Long shipId = entity.getShipId();
                String taskNumber = entity.getTaskNumber();
                // A type "8" or "4" record missing its ship id or task number is dropped entirely,
                // because this continue also skips the insert below.
                if (shipId == null || taskNumber == null) {
                    continue;
                }

                // 将 shipId 对应的集合中添加 taskNumber
                shipTaskNumbersMap.computeIfAbsent(shipId, k -> new HashSet<>()).add(taskNumber);
            }

            // Type "8" records only trigger deletion of matching type "7" rows and are never
            // stored themselves.
            if ("8".equals(operationType)){
                continue;
            }

            entity.setCreateBy(userId);
            entity.setUpdateBy(userId);
            entity.setCreateTime(LocalDateTime.now());
            entity.setUpdateTime(LocalDateTime.now());
            insertEntities.add(entity);

        }

        // One update per ship marks as deleted every type "7" row of that ship whose task number
        // is in the collected set. These updates and the delete messages happen before the new
        // records are saved.
        for (Map.Entry<Long, Set<String>> entry : shipTaskNumbersMap.entrySet()) {
            Long shipId = entry.getKey();
            Set<String> taskNumbers = entry.getValue();
            baseMapper.update(new LambdaUpdateWrapper<SparePartsInventoryRecordEntity>()
                    .eq(SparePartsInventoryRecordEntity::getShipId, shipId)
                    .in(SparePartsInventoryRecordEntity::getTaskNumber, taskNumbers)
                    .eq(SparePartsInventoryRecordEntity::getOperationType, "7")
                    .set(BaseAssignIDEntity::getIsDeleted, 1));
        }
        // Sends one message per ship, and nothing when no type "8" or "4" record qualified.
        sendDeleteData(shipTaskNumbersMap);

        //新增数据
        boolean status = true;
        // An empty insert list counts as success, so a batch of only type "8" records returns true
        // after the deletions.
        if (!insertEntities.isEmpty()) {
            status = this.saveBatch(insertEntities);
        }
        // When saveBatch fails, the deletions above have already been applied and sent, and no
        // insert messages go out.
        if (!status) {
            return false;
        }

        //同步到base
        for ( int i = 0; i < insertEntities.size(); i++ ) {
            // Each saved entity is converted back to a DTO and sent as its own message, in list
            // order.
            this.sendToBase(recordConverter.toDTO(insertEntities.get(i)));
        }

        return true;
    }

    @Override
    public IPage<SparePartsInventoryRecordPageVo> getPage(SparePartsInventoryRecordQuery recordQuery) {
        int pageNum = recordQuery.getPageNum();
        int pageSize = recordQuery.getPageSize();
        Page<SparePartsInventoryRecordPageVo> page = new Page<>(pageNum, pageSize);
        String startTime = recordQuery.getStartTime();
        if (startTime != null && !startTime.isEmpty()) {
            // Expects a non-empty startTime in the form "start,end": the first part replaces
            // startTime and the second becomes endTime.
            String[] dates = startTime.split(",");
            recordQuery.setStartTime(dates[0]);
            recordQuery.setEndTime(dates[1]);
        }
        // The ship id list must not be null; an empty list is replaced by a one-element list
        // holding the configured ship code.
        if (recordQuery.getShipId().isEmpty()) {
            recordQuery.setShipId(Arrays.asList(Long.valueOf(shipCode)));
        }
        return recordMapper.getReqPage(page, recordQuery);
    }

    /**
     * 新增物料出入库单据 --> 发送到岸端
     */
    public void sendToBase(SparePartsInventoryRecordDto recordDto) {
        // Builds one "sparePartsInventoryRecord" message for the "base" target, with the record id
        // as business id and the DTO under the key "sparePartsInventoryRecordDto". A DTO lacking
        // an id or ship id is only logged as an error.
        if (recordDto != null && recordDto.getShipId() != null && recordDto.getId() != null) {
            DataTransDto dataTransDto = new DataTransDto();
            JSONObject jsonObject = new JSONObject();
            dataTransDto.setTargetList(Arrays.asList("base"));
            dataTransDto.setBsId(String.valueOf(recordDto.getId()));
            dataTransDto.setCode("sparePartsInventoryRecord");
            jsonObject.put("sparePartsInventoryRecordDto", recordDto);
            dataTransDto.setData(jsonObject);
            sendUtil.sendMsg(dataTransDto);
            log.info("【pms】 【spare】SparePartsInventoryRecord sendToBase:{}", JSON.toJSONString(dataTransDto));
        } else {
            log.error("SparePartsInventoryRecordDto is null, dto:{}", recordDto);
        }
    }

    /**
     * 同步删除任务编号对应的数据
     *
     * @param shipTaskNumbersMap
     */
    public void sendDeleteData(Map<Long, Set<String>> shipTaskNumbersMap) {
        // Each message uses the same code as record inserts but carries "taskNumbers" instead of a
        // DTO; the ship id map key is not put into the payload.
        for (Map.Entry<Long, Set<String>> entry : shipTaskNumbersMap.entrySet()) {
            Set<String> taskNumbers = entry.getValue();
            log.info("【pms】 【spare】 sparePartsInventoryRecord,sendDeleteTaskNumbers:{}", JSON.toJSONString(taskNumbers));
            DataTransDto dataTransDto = new DataTransDto();
            JSONObject jsonObject = new JSONObject();
            dataTransDto.setTargetList(Arrays.asList("base"));
            // The business id is the set's string form, for example "[A, B]", so its order follows
            // the HashSet.
            dataTransDto.setBsId(String.valueOf(taskNumbers));
            dataTransDto.setCode("sparePartsInventoryRecord");
            jsonObject.put("taskNumbers", taskNumbers);
            dataTransDto.setData(jsonObject);
            sendUtil.sendMsg(dataTransDto);
            log.info("【pms】 【spare】 sparePartsInventoryRecord,sendDeleteData:{}", JSON.toJSONString(dataTransDto));
        }

    }
}
