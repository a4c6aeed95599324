/*
 * MyBatis mapper for crew overtime settings; besides BaseDao CRUD it reads seafarer information
 * rows for a crew query.
 */
package com.norredex.seacon.backend.schedule.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCrewOvertimeSettings;
import com.norredex.seacon.backend.schedule.model.query.ScheduleCrewSeafarerInfoQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCrewSeafarerInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ScheduleCrewOvertimeSettingsMapper extends BaseDao<ScheduleCrewOvertimeSettings> {

    List<ScheduleCrewSeafarerInfoVo> getCrewInfoList(ScheduleCrewSeafarerInfoQuery query);
}
