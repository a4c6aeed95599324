/*
 * Reads and writes per-ship crew rows through MyBatis-Plus on the mapper and entity given to
 * ServiceImpl. Ship ids arrive as strings and are trimmed and turned into Integer before they
 * reach a query. A non-numeric id makes Integer.valueOf throw NumberFormatException rather than
 * return an empty result.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.ShipCrewMapper;
import com.norredex.seacon.backend.system.model.entity.ShipCrewEntity;
import com.norredex.seacon.backend.system.service.ShipCrewService;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 船舶船员配置 服务实现类
 */
@Service
public class ShipCrewServiceImpl extends ServiceImpl<ShipCrewMapper, ShipCrewEntity> implements ShipCrewService {

    /**
     * Each ship has one crew row. If several exist, the first by id is used.
     */
    @Override
    public ShipCrewEntity getByShipId(String shipId) {
        // A blank id returns null before any parsing, so only non-blank strings reach
        // Integer.valueOf.
        if (StringUtils.isBlank(shipId)) {
            return null;
        }
        // Ascending id order makes list.get(0) the oldest row, so the same row is picked on every
        // call when duplicates exist.
        List<ShipCrewEntity> list = this.list(new LambdaQueryWrapper<ShipCrewEntity>()
                .eq(ShipCrewEntity::getShipId, Integer.valueOf(shipId.trim()))
                .orderByAsc(ShipCrewEntity::getId));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Removes every crew row of the ship, not only the first one that getByShipId would return,
     * and gives false for a blank id without querying.
     */
    @Override
    public boolean deleteByShipId(String id) {
        if (StringUtils.isBlank(id)) {
            return false;
        }
        return this.remove(new LambdaQueryWrapper<ShipCrewEntity>()
                .eq(ShipCrewEntity::getShipId, Integer.valueOf(id.trim())));
    }

    /**
     * Updates by the entity's primary key, so t must carry its id; the ship id in t is not used to
     * find the row.
     */
    @Override
    public boolean updateShipCrew(ShipCrewEntity t) {
        return this.updateById(t);
    }

    /**
     * Inserts without checking whether the ship already has a crew row, so repeated calls can
     * create the duplicates getByShipId tolerates.
     */
    @Override
    public boolean addShipCrew(ShipCrewEntity t) {
        return this.save(t);
    }

    /**
     * 查询各船的四位主要船员（船长、大副、轮机长、大管轮）
     */
    @Override
    public List<ShipCrewEntity> queryTopFour(List<String> shipIds) {
        // Returns early on a null or empty list, so no IN clause is ever built from an empty
        // collection.
        if (CollectionUtils.isEmpty(shipIds)) {
            return Collections.emptyList();
        }
        // Blank ids are dropped, the rest trimmed and de-duplicated; for example ["3", " 3 ", ""]
        // becomes [3].
        List<Integer> ids = shipIds.stream().filter(StringUtils::isNotBlank)
                .map(it -> Integer.valueOf(it.trim())).distinct().collect(Collectors.toList());
        // Guards the case where every id was blank, which would otherwise leave an empty IN list.
        if (ids.isEmpty()) {
            return Collections.emptyList();
        }
        // Only the id, ship id and four crew columns are selected, so the other fields of the
        // returned entities stay null. Every crew row of each ship is returned, so a ship with two
        // rows appears twice.
        return this.list(new LambdaQueryWrapper<ShipCrewEntity>()
                .select(ShipCrewEntity::getId, ShipCrewEntity::getShipId, ShipCrewEntity::getCaptain,
                        ShipCrewEntity::getChiefOfficer, ShipCrewEntity::getChiefEngineer,
                        ShipCrewEntity::getSecondEngineer)
                .in(ShipCrewEntity::getShipId, ids));
    }
}
