package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ShipUpgradePackageEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 船端版本升级包表Mapper
 *
 */
@Mapper
public interface ShipUpgradePackageMapper extends BaseDao<ShipUpgradePackageEntity> {

}
