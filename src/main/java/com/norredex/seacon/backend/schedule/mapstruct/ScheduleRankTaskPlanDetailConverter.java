package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlanDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanDetailVo;

import org.mapstruct.Mapper;

/**
 * 船舶排表：职位的年/月计划 Item 明细表实体转换器
 * 重要字段：所有字段（1:1 映射）
 */
@Mapper(componentModel = "spring")
public interface ScheduleRankTaskPlanDetailConverter extends EntityMapper<ScheduleRankTaskPlanDetailDto, ScheduleRankTaskPlanDetail, ScheduleRankTaskPlanDetailVo> {
}
