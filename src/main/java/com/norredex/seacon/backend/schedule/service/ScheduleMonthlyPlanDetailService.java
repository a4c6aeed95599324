/*
 * Declares operations on monthly plan detail rows, which belong to a parent record. Besides
 * single-row reads and writes, rows can be loaded or removed for a whole parent or for many
 * parents at once, removed by a list of ids, or filtered by a query object.
 */
package com.norredex.seacon.backend.schedule.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;

import java.util.List;

public interface ScheduleMonthlyPlanDetailService extends BaseService<ScheduleMonthlyPlanDetail> {

    ScheduleMonthlyPlanDetailVo getById(Long id);


    Integer save(ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailDto);


    Integer update(ScheduleMonthlyPlanDetailDto scheduleMonthlyPlanDetailDto);


    String deleteById(Long id);


    /**
     * Takes many parent ids at once, so the details of several parents come back in one call
     * rather than one call per parent.
     */
    List<ScheduleMonthlyPlanDetailVo> getListByParentIds(List<Long> parentIds);

    void deleteByIds(List<Long> detailIdList);

    void deleteByParentId(Long parentId);

    List<ScheduleMonthlyPlanDetailVo> getList(ScheduleMonthlyPlanDetailQuery detailQuery);
}
