/*
 * Declares rank task plan detail operations: single-row reads and writes through DTO and VO types,
 * and two list queries that share one query type.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlanDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanDetailVo;

import java.util.List;

public interface ScheduleRankTaskPlanDetailService extends BaseService<ScheduleRankTaskPlanDetail> {

    ScheduleRankTaskPlanDetailVo getById(Long id);

    Integer save(ScheduleRankTaskPlanDetailDto scheduleRankTaskPlanDetailDto);

    Integer update(ScheduleRankTaskPlanDetailDto scheduleRankTaskPlanDetailDto);

    String deleteById(Long id);

    List<ScheduleRankTaskPlanDetailVo> getList(ScheduleRankTaskPlanDetailQuery scheduleRankTaskPlanDetailQuery);

    /**
     * Shares its query type with getList, so callers can use the same filter object for stored
     * rows and for rows produced for a period.
     */
    List<ScheduleRankTaskPlanDetailVo> generateListByPeriod(ScheduleRankTaskPlanDetailQuery scheduleRankTaskPlanDetailQuery);
}
