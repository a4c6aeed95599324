/*
 * Reads ship equipment relations by ship machinery id, alongside BaseDao operations.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.EquipmentRelationEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 船舶设备关联关系表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface EquipmentRelationMapper extends BaseDao<EquipmentRelationEntity> {

    /**
     * Returns a list, so one machinery id can map to many relations; no match gives an empty list.
     */
    List<EquipmentRelationEntity> selectEquipmentRelationsByShipMachineryId(@Param("shipMachineryId") Long shipMachineryId);
}
