package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentApproveEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 *
 *  设备审批 Dao
 */
@Mapper
public interface EquipmentApproveMapper extends BaseDao<EquipmentApproveEntity> {

}
