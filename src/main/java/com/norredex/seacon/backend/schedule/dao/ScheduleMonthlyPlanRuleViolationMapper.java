/*
 * MyBatis-Plus mapper for monthly plan rule violations, using only the inherited BaseMapper CRUD
 * methods.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanRuleViolation;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ScheduleMonthlyPlanRuleViolationMapper extends BaseMapper<ScheduleMonthlyPlanRuleViolation> {

}
