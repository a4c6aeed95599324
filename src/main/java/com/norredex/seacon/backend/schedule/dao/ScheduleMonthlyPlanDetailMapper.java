/*
 * MyBatis-Plus mapper for monthly plan detail rows; beyond inherited CRUD it returns view objects
 * filtered by a detail query.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleMonthlyPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ScheduleMonthlyPlanDetailMapper extends BaseMapper<ScheduleMonthlyPlanDetail> {

    List<ScheduleMonthlyPlanDetailVo> getList(@Param("query") ScheduleMonthlyPlanDetailQuery query);
}
