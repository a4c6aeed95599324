package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.EquipmentEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 船舶设备表Mapper
 *
 */
@Mapper
public interface ShipEquipmentMapper extends BaseDao<EquipmentEntity> {

}
