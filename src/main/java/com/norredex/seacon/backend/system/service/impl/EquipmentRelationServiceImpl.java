/*
 * Stores links between ship machinery and equipment rows. It inserts them in batches, looks them
 * up by machinery id through a mapper query, and deletes them by id, by ship id or from a list of
 * entities. Both batch methods run in a transaction, so a failure partway through rolls back the
 * whole batch. Null or empty input returns before any database call, yielding nothing, an empty
 * list or false.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.EquipmentRelationMapper;
import com.norredex.seacon.backend.system.model.entity.EquipmentRelationEntity;
import com.norredex.seacon.backend.system.service.EquipmentRelationService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 船舶机械与设备关联 服务实现类
 */
@Service
public class EquipmentRelationServiceImpl extends ServiceImpl<EquipmentRelationMapper, EquipmentRelationEntity> implements EquipmentRelationService {

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchInsertEquipmentRelations(List<EquipmentRelationEntity> equipmentRelations) {
        if (CollectionUtils.isEmpty(equipmentRelations)) {
            return;
        }
        // saveBatch inserts the given entities as they are.
        this.saveBatch(equipmentRelations);
    }

    @Override
    public List<EquipmentRelationEntity> selectEquipmentRelationsByShipMachineryId(Long equipmentId) {
        if (equipmentId == null) {
            return Collections.emptyList();
        }
        // The mapper query takes the id as it is passed in.
        return baseMapper.selectEquipmentRelationsByShipMachineryId(equipmentId);
    }

    @Override
    public boolean deleteEquipmentRelations(Long id) {
        return this.removeById(id);
    }

    /**
     * The ship's machinery row shares its id with the ship, so its relations are those whose
     * shipMachineryId is the ship id.
     */
    @Override
    public boolean deleteEquipmentRelationsByShipId(Long shipId) {
        if (shipId == null) {
            return false;
        }
        // Returns false for a null ship id or when no relation row matched.
        return this.remove(new LambdaQueryWrapper<EquipmentRelationEntity>()
                .eq(EquipmentRelationEntity::getShipMachineryId, shipId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean batchDeleteEquipmentRelations(List<EquipmentRelationEntity> equipmentRelations) {
        if (CollectionUtils.isEmpty(equipmentRelations)) {
            return false;
        }
        // Entities without an id are dropped. Example: three entities where one id is null remove
        // two rows.
        List<Long> ids = equipmentRelations.stream().map(EquipmentRelationEntity::getId)
                .filter(Objects::nonNull).collect(Collectors.toList());
        if (ids.isEmpty()) {
            // When no entity has an id, the method returns false without reaching the database.
            return false;
        }
        return this.removeByIds(ids);
    }
}
