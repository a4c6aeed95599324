/*
 * Declares crew-record operations keyed by a String ship id. The add, update and delete calls each
 * report their outcome as a boolean.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.entity.ShipCrewEntity;

import java.util.List;

public interface ShipCrewService {
    /**
     * 根据ID获取记录
     */
    ShipCrewEntity getByShipId(String shipId);

    boolean deleteByShipId(String id);
    boolean updateShipCrew(ShipCrewEntity t);
    boolean addShipCrew(ShipCrewEntity t);
    /**
     * Batch form of the lookup: it takes several String ship ids and returns a list of entities.
     */
    List<ShipCrewEntity> queryTopFour(List<String> shipIds);
}
