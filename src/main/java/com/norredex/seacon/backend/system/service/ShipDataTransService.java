/*
 * Extends BaseService for ship transfer entities and adds one batch lookup that takes a list of
 * Long ship ids.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.ShipTransEntity;

import java.util.List;

public interface ShipDataTransService extends BaseService<ShipTransEntity> {
    List<ShipTransEntity> getByShips(List<Long> longList);
}
