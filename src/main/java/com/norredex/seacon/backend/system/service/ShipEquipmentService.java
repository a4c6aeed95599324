/*
 * Declares machinery-info operations for a ship: a lookup by a Long id, plus add, update and
 * delete calls that each report success as a boolean.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.entity.ShipMachineryInfoEntity;

public interface ShipEquipmentService {
    /**
     * 根据ID获取记录
     */
    ShipMachineryInfoEntity getById(Long shipId);

    boolean addShipMachineryInfo(ShipMachineryInfoEntity t);
    boolean updateShipMachineryInfo(ShipMachineryInfoEntity t);
    boolean deleteShipMachineryInfo(Long id);
}
