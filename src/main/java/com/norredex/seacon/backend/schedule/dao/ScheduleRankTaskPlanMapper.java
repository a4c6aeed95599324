/*
 * MyBatis-Plus mapper for rank-task plans; it offers an unpaged list and a paged merged list used
 * by the controller's page endpoint.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleRankTaskPlan;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ScheduleRankTaskPlanMapper extends BaseMapper<ScheduleRankTaskPlan> {

    /**
     * The unpaged list reads filter fields through the query prefix.
     */
    List<ScheduleRankTaskPlanVo> getList(@Param("query") ScheduleRankTaskPlanQuery query);

    /**
     * With the Page first, MyBatis-Plus paging adds the row limit and total count; the
     * controller's getPageList receives this page through the service's getMergePage.
     */
    IPage<ScheduleRankTaskPlanVo> getMergePage(Page<?> page, @Param("query") ScheduleRankTaskPlanQuery query);

}
