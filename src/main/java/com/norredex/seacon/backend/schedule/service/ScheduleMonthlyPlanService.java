/*
 * Declares monthly plan operations over BaseService. Several steps take a ScheduleMonthlyPlanDto
 * and return one, so a plan can be filled from a default, recomputed and turned into a VO with
 * task info in sequence on one DTO. savePlanWithCalc joins storing with calculation. The same
 * query type selects one plan by month, a list, or the ScheduleMonthlyPlanHeadVo header.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlan;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanHeadVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanVo;

import java.util.List;

public interface ScheduleMonthlyPlanService extends BaseService<ScheduleMonthlyPlan> {

    ScheduleMonthlyPlanVo getById(Long id);

    ScheduleMonthlyPlanVo getPlanByMonth(ScheduleMonthlyPlanQuery scheduleMonthlyPlanQuery);

    List<ScheduleMonthlyPlanVo> getList(ScheduleMonthlyPlanQuery scheduleMonthlyPlanQuery);

    Integer save(ScheduleMonthlyPlanDto scheduleMonthlyPlanDto);

    Integer update(ScheduleMonthlyPlanDto scheduleMonthlyPlanDto);

    String deleteById(Long id);

    /**
     * Returns a DTO rather than void, so its result can go straight into planDtoToVoWithTaskInfo
     * or save.
     */
    ScheduleMonthlyPlanDto realtimeComputation(ScheduleMonthlyPlanDto scheduleMonthlyPlanDto);

    ScheduleMonthlyPlanVo planDtoToVoWithTaskInfo(ScheduleMonthlyPlanDto scheduleMonthlyPlanDto);

    ScheduleMonthlyPlanDto importDefaultPlan(ScheduleMonthlyPlanDto scheduleMonthlyPlanDto);

    void savePlanWithCalc(ScheduleMonthlyPlanDto scheduleMonthlyPlanDto);

    void exportMonthlyPlan();

    /**
     * Uses the same query type as getPlanByMonth but returns only the header fields.
     */
    ScheduleMonthlyPlanHeadVo getPlanHead(ScheduleMonthlyPlanQuery scheduleMonthlyPlanQuery);
}
