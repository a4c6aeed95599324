/*
 * Declares the Spring-injectable mapper between the rule violation entity, DTO and VO, and adds a
 * VO-to-entity direction alongside the inherited conversions.
 */
package com.norredex.seacon.backend.schedule.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleMonthlyPlanRuleViolationDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanRuleViolationVo;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * 月计划规则违反记录实体转换器
 * 重要字段：所有字段（1:1 映射）
 */
@Mapper(componentModel = "spring")
public interface ScheduleMonthlyPlanRuleViolationConverter extends EntityMapper<ScheduleMonthlyPlanRuleViolationDto, ScheduleMonthlyPlanRuleViolation, ScheduleMonthlyPlanRuleViolationVo> {

    /**
     * A null VO returns null; otherwise the result is a new entity with all twelve properties
     * taken from the VO.
     */
    ScheduleMonthlyPlanRuleViolation voToEntity(ScheduleMonthlyPlanRuleViolationVo vo);

    /**
     * A null list returns null; otherwise elements keep their order, and each one goes through the
     * single-item overload.
     */
    List<ScheduleMonthlyPlanRuleViolation> voToEntity(List<ScheduleMonthlyPlanRuleViolationVo> vos);
}
