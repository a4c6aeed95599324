package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ShipTransEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 船转表Mapper
 *
 */
@Mapper
public interface ShipTransMapper extends BaseDao<ShipTransEntity> {
}
