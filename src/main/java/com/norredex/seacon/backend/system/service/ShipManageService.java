/*
 * Declares operation-management reads and writes for ships on top of BaseService. A single ship is
 * looked up by a String id, while the batch form takes Long ids. Searches over personnel fields or
 * a document type return matching ship ids, and selectSingleInfo builds one ship's view from a
 * Long id.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.vo.ShipManageInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.ShipManageVo;

import java.util.List;

public interface ShipManageService extends BaseService<ShipManageInfoEntity> {
    /**
     * 根据shipId获取运营管理记录
     */
    ShipManageInfoEntity getManageInfoByShipId(String shipId);

    /**
     * 根据shipId获取连带关联数据运营管理信息
     */
    ShipManageInfoDetailVo getManageInfoDetailByShipId(String shipId);

    /**
     * 根据shipIds数据列表获取各船只的运营管理信息
     */
    List<ShipManageInfoEntity> getManageInfoByShipIds(List<Long> shipIds);

    boolean addManageInfo(ShipManageInfoEntity t);

    boolean updateManageInfo(ShipManageInfoEntity t);

    boolean deleteManageInfo(Long id);

    /**
     * 根据输入条件进行匹配查询
     */
    List<Long> findShipIdsByPersonnelFields(ShipManageInfoEntity condition, boolean fuzzy);

    /**
     * Overload of the personnel search with no fuzzy flag, so the caller cannot choose the match
     * mode here.
     */
    List<Long> findShipIdsByPersonnelFields(ShipManageInfoEntity manageInfoEntity);

    List<Long> findShipIdsByDoc(Integer docType);

    ShipManageVo selectSingleInfo(Long shipId);

    /**
     * Returns nothing, unlike deleteManageInfo, which reports success as a boolean.
     */
    void deleteByShipId(Long shipId);
}
