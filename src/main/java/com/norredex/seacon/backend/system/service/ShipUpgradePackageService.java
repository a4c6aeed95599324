/*
 * Extends BaseService for ship upgrade packages with a version check that returns a Boolean and a
 * void delete by id.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.ShipUpgradePackageEntity;

public interface ShipUpgradePackageService extends BaseService<ShipUpgradePackageEntity> {
    Boolean checkVersion(String version);

    void deleteById(Long id);
}
