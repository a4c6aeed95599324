/*
 * MyBatis-Plus mapper for monthly plans; it lists plan view objects and reads one plan header,
 * both from the same query type.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlan;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanHeadVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 月规划
 *
 */
@Mapper
public interface ScheduleMonthlyPlanMapper extends BaseMapper<ScheduleMonthlyPlan> {

    /**
     * The filter fields are reached in SQL as query.field.
     */
    List<ScheduleMonthlyPlanVo> getList(@Param("query") ScheduleMonthlyPlanQuery query);

    /**
     * A single-object return: no row gives null and more than one row makes MyBatis throw.
     */
    ScheduleMonthlyPlanHeadVo getPlanHead(@Param("query") ScheduleMonthlyPlanQuery query);

}
