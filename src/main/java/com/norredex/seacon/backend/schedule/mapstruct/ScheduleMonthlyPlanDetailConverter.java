/*
 * Declares a MapStruct mapper, registered as a Spring bean, that turns monthly plan detail view
 * objects into entities, alongside the conversions inherited from the generic entity mapper.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanDetailDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * 월 계획 상세 Entity, Vo 변환
 */
@Mapper(componentModel = "spring")
public interface ScheduleMonthlyPlanDetailConverter extends EntityMapper<ScheduleMonthlyPlanDetailDto, ScheduleMonthlyPlanDetail, ScheduleMonthlyPlanDetailVo> {
	/**
	 * MapStruct generates this body at build time, copying properties whose names match between
	 * the view object and the entity.
	 */
	ScheduleMonthlyPlanDetail voToEntity(ScheduleMonthlyPlanDetailVo vo);

	/**
	 * The generated list version converts each element through the single-object method above,
	 * keeping the list order.
	 */
	List<ScheduleMonthlyPlanDetail> voToEntity(List<ScheduleMonthlyPlanDetailVo> voList);
}
