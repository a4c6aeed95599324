/*
 * Backs the shipboard upgrade package records: checks whether a version string is already taken
 * and deletes packages by id, with other operations coming from BaseServiceImpl.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.ShipUpgradePackageMapper;
import com.norredex.seacon.backend.system.model.entity.ShipUpgradePackageEntity;
import com.norredex.seacon.backend.system.service.ShipUpgradePackageService;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 船端升级包 服务实现类
 */
@Service
public class ShipUpgradePackageServiceImpl extends BaseServiceImpl<ShipUpgradePackageMapper, ShipUpgradePackageEntity> implements ShipUpgradePackageService {

    /**
     * True when a package with this version is already recorded, false when the version is free.
     * A blank version gives false.
     */
    @Override
    public Boolean checkVersion(String version) {
        // Blank input short-circuits before any count query.
        if (StringUtils.isBlank(version)) {
            return Boolean.FALSE;
        }
        // The version is trimmed before comparing, so " 1.2 " counts as an existing "1.2"; no
        // other normalisation such as case folding is applied.
        long count = this.count(new LambdaQueryWrapper<ShipUpgradePackageEntity>()
                .eq(ShipUpgradePackageEntity::getVersion, version.trim()));
        return count > 0;
    }

    @Override
    public void deleteById(Long id) {
        // A null id is ignored. The result of removeById is discarded, so the caller cannot tell
        // whether a row was removed.
        if (id == null) {
            return;
        }
        this.removeById(id);
    }
}
