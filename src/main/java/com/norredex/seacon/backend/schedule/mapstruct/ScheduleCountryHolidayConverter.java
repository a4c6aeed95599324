package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCountryHolidayDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCountryHoliday;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCountryHolidayVo;

import org.mapstruct.Mapper;

/**
 * 国假配置对象转换器
 */
@Mapper(componentModel = "spring")
public interface ScheduleCountryHolidayConverter
    extends
        EntityMapper<ScheduleCountryHolidayDto, ScheduleCountryHoliday, ScheduleCountryHolidayVo> {}
