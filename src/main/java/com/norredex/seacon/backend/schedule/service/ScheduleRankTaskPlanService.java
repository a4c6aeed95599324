/*
 * Declares rank task plan template operations over BaseService. A template can be picked several
 * ways: the one in use, the one for a month, the one for a rank given two year values, or from a
 * dropdown list, a full list, or a merged page returned as a MyBatis-Plus IPage.
 */
package com.norredex.seacon.backend.schedule.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlan;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanVo;

import java.util.List;

public interface ScheduleRankTaskPlanService extends BaseService<ScheduleRankTaskPlan> {

    ScheduleRankTaskPlanVo getById(Long id);

    /**
     * Returns a VO, unlike update which returns an Integer, so the caller gets the stored template
     * back.
     */
    ScheduleRankTaskPlanVo save(ScheduleRankTaskPlanDto scheduleRankTaskPlanDto);

    Integer update(ScheduleRankTaskPlanDto scheduleRankTaskPlanDto);

    String deleteById(Long id);

    /**
     * Takes no arguments, so the template in use is picked without any caller input.
     */
    ScheduleRankTaskPlanVo getUseData();

    ScheduleRankTaskPlanVo getTemplateByMonth(ScheduleRankTaskPlanQuery scheduleRankTaskPlanQuery);

    List<ScheduleRankTaskPlanVo> getDropDownList(ScheduleRankTaskPlanQuery scheduleRankTaskPlanQuery);

    List<ScheduleRankTaskPlanVo> getList(ScheduleRankTaskPlanQuery scheduleRankTaskPlanQuery);

    /**
     * Both year arguments are boxed Integer, so null can reach the implementation.
     */
    ScheduleRankTaskPlanVo getPlanTempByRankId(Long rankId, Integer firstYearOfCrew, Integer yearCodeText);

    IPage<ScheduleRankTaskPlanVo> getMergePage(ScheduleRankTaskPlanQuery scheduleRankTaskPlanQuery);
}
