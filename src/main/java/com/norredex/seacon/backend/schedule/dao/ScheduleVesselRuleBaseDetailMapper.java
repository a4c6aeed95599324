package com.norredex.seacon.backend.schedule.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleVesselRuleBaseDetail;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 老版:rule_group_mysql 就是审核的第一、二部分:工作休息时间限制，每月允许的工时限制，并非区分周期填写的表
 * 审核有其一不合格都需要整改。没有垫底一说
 * </p>
 *
 */
@Mapper
public interface ScheduleVesselRuleBaseDetailMapper extends BaseDao<ScheduleVesselRuleBaseDetail> {

}
