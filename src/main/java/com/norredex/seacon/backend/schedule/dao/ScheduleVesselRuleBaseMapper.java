package com.norredex.seacon.backend.schedule.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBase;

import org.apache.ibatis.annotations.Mapper;

/**
 * 船舶规程表
 *
 */
@Mapper
public interface ScheduleVesselRuleBaseMapper extends BaseDao<ScheduleVesselRuleBase> {

}
