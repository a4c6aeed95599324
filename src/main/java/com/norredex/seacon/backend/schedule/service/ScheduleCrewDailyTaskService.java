/*
 * Declares crew daily task access over BaseService, where reads and writes pass through DTO, query
 * and VO types rather than the entity. The paged query returns a MyBatis-Plus IPage, which carries
 * both the rows and the paging totals.
 */
package com.norredex.seacon.backend.schedule.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewDailyTaskDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewDailyTask;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewDailyTaskQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewDailyTaskVo;

public interface ScheduleCrewDailyTaskService extends BaseService<ScheduleCrewDailyTask> {

    ScheduleCrewDailyTaskVo queryById(Long id);


    IPage<ScheduleCrewDailyTaskVo> queryByPage(ScheduleCrewDailyTaskQuery scheduleCrewDailyTaskQuery);


    /**
     * Returns a VO rather than an Integer, so the caller gets the stored record back.
     */
    ScheduleCrewDailyTaskVo save(ScheduleCrewDailyTaskDto scheduleCrewDailyTaskDto);


    void deleteById(Long id);
}
