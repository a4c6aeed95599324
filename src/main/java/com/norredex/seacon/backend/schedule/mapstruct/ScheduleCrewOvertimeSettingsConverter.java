package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCrewOvertimeSettingsDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewOvertimeSettings;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewOvertimeSettingsVo;

import org.mapstruct.Mapper;

/**
 * 船员加班设置配置表 对象转换器
 */
@Mapper(componentModel = "spring")
public interface ScheduleCrewOvertimeSettingsConverter extends EntityMapper<ScheduleCrewOvertimeSettingsDto, ScheduleCrewOvertimeSettings, ScheduleCrewOvertimeSettingsVo> {
}
