/*
 * Change-log entries are written as one main row plus field rows and read back with the field rows
 * regrouped under their main rows. The write runs in one transaction, so a failing batch insert of
 * field rows also rolls back the main row. Reading uses two queries, one for the matching main
 * rows and one for all their field rows by main id, then joins them in memory instead of querying
 * once per entry. A null argument to queryAll adds no filter and lists every main row.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.DataChangeLogMapper;
import com.norredex.seacon.backend.system.dao.DataChangeLogSubMapper;
import com.norredex.seacon.backend.system.mapstruct.DataChangeLogConverter;
import com.norredex.seacon.backend.system.model.dto.DataChangeLogDto;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogSubEntity;
import com.norredex.seacon.backend.system.service.DataChangeLogService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据变更日志 服务实现类。A main row describes one change of one record; its sub rows hold the
 * changed fields (mainId is the main row's id).
 */
@Service
public class DataChangeLogServiceImpl extends ServiceImpl<DataChangeLogMapper, DataChangeLogEntity> implements DataChangeLogService {

    /**
     * add relies on toEntity to carry the dto's field rows into the entity's sub-entity list,
     * which is what gets batch inserted.
     */
    @Autowired
    private DataChangeLogConverter converter;

    /**
     * Holds the field rows; used for the batch insert on write and the lookup by main ids on read.
     */
    @Autowired
    private DataChangeLogSubMapper subMapper;

    /**
     * Saves the main row, then its field rows under the new main id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(DataChangeLogDto dto) {
        if (dto == null) {
            return;
        }
        DataChangeLogEntity entity = converter.toEntity(dto);
        // Clearing the id lets the insert assign a fresh one, which MyBatis-Plus writes back into
        // the entity for the field rows to use.
        entity.setId(null);
        // A caller-supplied operate time is kept; only a missing one defaults to now.
        if (entity.getOperateTime() == null) {
            entity.setOperateTime(LocalDateTime.now());
        }
        baseMapper.insert(entity);
        List<DataChangeLogSubEntity> subs = entity.getDataChangeLogSubEntities();
        if (CollectionUtils.isNotEmpty(subs)) {
            // This must follow the insert, because the main id exists only after it; setting
            // mainId earlier would store null.
            subs.forEach(sub -> sub.setMainId(entity.getId()));
            subMapper.batchInsert(subs);
        }
    }

    /**
     * Main rows matching the non-empty fields of the argument (business type, table, record id,
     * method type, operator), newest first, each with its field rows attached.
     */
    @Override
    public List<DataChangeLogEntity> queryAll(DataChangeLogEntity dto) {
        // With a null argument no condition is added and every main row is returned.
        LambdaQueryWrapper<DataChangeLogEntity> wrapper = new LambdaQueryWrapper<>();
        if (dto != null) {
            wrapper.eq(dto.getId() != null, DataChangeLogEntity::getId, dto.getId())
                    .eq(StringUtils.isNotBlank(dto.getBusinessType()), DataChangeLogEntity::getBusinessType, dto.getBusinessType())
                    .eq(StringUtils.isNotBlank(dto.getTableName()), DataChangeLogEntity::getTableName, dto.getTableName())
                    .eq(StringUtils.isNotBlank(dto.getEntityId()), DataChangeLogEntity::getEntityId, dto.getEntityId())
                    .eq(StringUtils.isNotBlank(dto.getMethodType()), DataChangeLogEntity::getMethodType, dto.getMethodType())
                    .eq(dto.getOperatorId() != null, DataChangeLogEntity::getOperatorId, dto.getOperatorId());
        }
        // Rows with the same operate time fall back to id, newer id first.
        wrapper.orderByDesc(DataChangeLogEntity::getOperateTime).orderByDesc(DataChangeLogEntity::getId);
        List<DataChangeLogEntity> logs = this.list(wrapper);
        // Returning here skips the field-row query when no main row matched.
        if (logs.isEmpty()) {
            return logs;
        }
        Long[] mainIds = logs.stream().map(DataChangeLogEntity::getId).toArray(Long[]::new);
        List<DataChangeLogSubEntity> subs = subMapper.selectByMainIds(mainIds);
        // Main ids 5 and 7 with field rows only for 5 give a map with key 5 alone; entry 7 then
        // gets an empty list from getOrDefault.
        Map<Long, List<DataChangeLogSubEntity>> byMain = subs == null ? Collections.emptyMap()
                : subs.stream().collect(Collectors.groupingBy(DataChangeLogSubEntity::getMainId));
        // Each entry gets its own mutable ArrayList, even when it has no field rows, since
        // Collections.emptyList cannot be added to.
        logs.forEach(it -> it.setDataChangeLogSubEntities(new ArrayList<>(byMain.getOrDefault(it.getId(), Collections.emptyList()))));
        return logs;
    }
}
