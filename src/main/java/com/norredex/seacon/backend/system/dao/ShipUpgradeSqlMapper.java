package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ShipUpgradeSqlEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 船端版本脚本表Mapper
 *
 */
@Mapper
public interface ShipUpgradeSqlMapper extends BaseDao<ShipUpgradeSqlEntity> {

}
