package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ShipCrewEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * SCP船舶机组人员表Mapper
 *
 */
@Mapper
public interface ShipCrewMapper extends BaseDao<ShipCrewEntity> {

}
