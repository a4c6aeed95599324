package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.ShipUpgradeSqlEntity;

/**
 * <p>
 * 船只升级sql记录 服务类
 * </p>
 *
 */
public interface ShipUpgradeSqlService extends BaseService<ShipUpgradeSqlEntity> {

}
