/*
 * Declares the Spring-managed converter for monthly schedule plans, adding VO-to-entity mapping on
 * top of the mappings inherited from EntityMapper.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlan;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanVo;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * 月度排班计划主表对象转换器
 */
@Mapper(componentModel = "spring")
public interface ScheduleMonthlyPlanConverter
    extends EntityMapper<ScheduleMonthlyPlanDto, ScheduleMonthlyPlan, ScheduleMonthlyPlanVo> {
      /**
       * Both voToEntity overloads turn VOs back into entities, one object or a whole list.
       */
      ScheduleMonthlyPlan voToEntity(ScheduleMonthlyPlanVo vo);
      List<ScheduleMonthlyPlan> voToEntity(List<ScheduleMonthlyPlanVo> vo);
}
