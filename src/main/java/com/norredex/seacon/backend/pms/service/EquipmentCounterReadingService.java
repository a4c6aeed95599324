/*
 * Declares counter reading operations: recording a reading, resetting a counter, syncing a
 * reading, paging reading history and counting expired counters. reading and reset come as
 * overloads that differ in whether a user id and a duplicate-date-check flag are passed in.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.CounterMonitorDto;
import com.norredex.seacon.backend.pms.entity.EquipmentCounterReadingEntity;
import com.norredex.seacon.backend.pms.query.CounterMonitorQuery;
import com.norredex.seacon.backend.pms.vo.CounterReadingHistoryVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceCounterCountVo;

import org.springframework.transaction.annotation.Transactional;

public interface EquipmentCounterReadingService extends BaseService<EquipmentCounterReadingEntity> {

    boolean countReadingHandler(CounterMonitorDto equipmentCounterReading);

    /**
     * 计数器抄表
     *
     * @param equipmentCounterReading 计数器抄表信息
     * @param userId                  用户id
     * @param ignoreDupDateCheck      是否需要校验重复抄表日期
     */
    boolean reading(CounterMonitorDto equipmentCounterReading, Long userId, Boolean ignoreDupDateCheck);

    /**
     * rollbackFor = Exception.class makes checked exceptions roll back too, not only runtime
     * exceptions and errors as under Spring's default.
     */
    @Transactional(rollbackFor = Exception.class)
    boolean reading(CounterMonitorDto equipmentCounterReading, Long userId);

    /*抄表计数器*/
    boolean reading(CounterMonitorDto equipmentCounterReading);

    boolean reset(CounterMonitorDto eqCounterReset);

    /**
     * Uses the same rollback rule as the two-argument reading overload.
     */
    @Transactional(rollbackFor = Exception.class)
    boolean reset(CounterMonitorDto eqCounterReset, Long userId);

    IPage<CounterReadingHistoryVo> queryCounterHisPage(CounterMonitorQuery query);

    boolean syncReading(CounterMonitorDto counterMonitor);

    /**
     * 查询到期的数量
     *
     * @param query 查询参数
     * @return 数量
     */
    MaintenanceCounterCountVo queryExpiredCount(CounterMonitorQuery query);
}
