package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewDailyTaskDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewDailyTask;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewDailyTaskVo;

import org.mapstruct.Mapper;

/**
 * 员工日常任务对象转换器
 */
@Mapper(componentModel = "spring")
public interface ScheduleCrewDailyTaskConverter
    extends EntityMapper<ScheduleCrewDailyTaskDto, ScheduleCrewDailyTask, ScheduleCrewDailyTaskVo> {
}
