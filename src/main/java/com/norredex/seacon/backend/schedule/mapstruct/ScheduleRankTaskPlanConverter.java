package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlan;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanVo;

import org.mapstruct.Mapper;

/**
 * 船舶排表：职位主表实体转换器
 * 重要字段：所有字段（1:1 映射）
 */
@Mapper(componentModel = "spring")
public interface ScheduleRankTaskPlanConverter extends EntityMapper<ScheduleRankTaskPlanDto, ScheduleRankTaskPlan, ScheduleRankTaskPlanVo> {
}
