/*
 * Declares counter monitoring queries and counter upkeep driven by equipment changes: a main and a
 * sub paged query by CounterMonitorQuery, plus handlers for inserted, updated and deleted
 * equipment rows.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.query.CounterMonitorQuery;
import com.norredex.seacon.backend.pms.vo.CounterMonitorVo;

import java.util.List;

public interface EquipmentCounterService {

    IPage<CounterMonitorVo> queryCounterPage(CounterMonitorQuery query);

    IPage<CounterMonitorVo> queryCounterSubPage(CounterMonitorQuery query);

    void updateEquipCounterHandler(List<EquipmentDetailEntity> list);

    void insertEquipCounterHandler(List<EquipmentDetailEntity> equipments);

    /**
     * Takes one entity, while the insert and update handlers take lists.
     */
    void deleteEquipCounterHandler(EquipmentDetailEntity equipment);
}
