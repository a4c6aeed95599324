/*
 * MyBatis mapper for equipment specifications. It adds one batch write that reads the entities
 * under the name list and returns the affected-row count.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentSpecificationEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 设备规格表 Mapper 接口
 * </p>
 */
@Mapper
public interface EquipmentSpecificationMapper extends BaseDao<EquipmentSpecificationEntity> {
    int insertOrUpdateBatch(@Param("list") List<EquipmentSpecificationEntity> list);
}
