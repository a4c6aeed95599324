package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderDoneByEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 作业实际执行人（含机上人员和岸上人员） Mapper 接口
 * </p>
 */
@Mapper
public interface JobPlanOrderDoneByMapper extends BaseDao<JobPlanOrderDoneByEntity> {
}
