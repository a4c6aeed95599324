/*
 * MyBatis-Plus mapper for rank-task plan detail rows; it lists stored rows and produces rows for a
 * period from the same query type.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlanDetail;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanDetailQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ScheduleRankTaskPlanDetailMapper extends BaseMapper<ScheduleRankTaskPlanDetail> {

    /**
     * Returns the stored detail rows that match the query.
     */
    List<ScheduleRankTaskPlanDetailVo> getList(@Param("query") ScheduleRankTaskPlanDetailQuery query);

    /**
     * Builds detail rows for a period from the query, bound as query in SQL.
     */
    List<ScheduleRankTaskPlanDetailVo> generateListByPeriod(@Param("query") ScheduleRankTaskPlanDetailQuery query);
}
