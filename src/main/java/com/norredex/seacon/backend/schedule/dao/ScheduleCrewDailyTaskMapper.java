/*
 * MyBatis-Plus mapper for crew daily tasks; it adds a lookup by id returning the view object, plus
 * list queries, with or without paging, over a shared query filter.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewDailyTask;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewDailyTaskQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewDailyTaskVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ScheduleCrewDailyTaskMapper extends BaseMapper<ScheduleCrewDailyTask> {


	ScheduleCrewDailyTaskVo queryById(Long id);


	/**
	 * With the Page first, MyBatis-Plus paging limits the rows and fills in the total; the filter
	 * is referenced in SQL as params.
	 */
	IPage<ScheduleCrewDailyTaskVo> getList(Page<Object> objectPage, @Param("params")ScheduleCrewDailyTaskQuery params);


	/**
	 * An unpaged overload that shares the params binding, so both forms can share one filter in
	 * SQL.
	 */
	List<ScheduleCrewDailyTaskVo> getList(@Param("params")ScheduleCrewDailyTaskQuery params);

    /**
     * The filter comes from the fields of the given entity.
     */
    long count(ScheduleCrewDailyTask crewDailyTask);

	/**
	 * For a Long argument Java picks this overload over BaseMapper's deleteById(Serializable).
	 */
	void deleteById(Long taskId);
}
