package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerHisEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 通告（指示计划）修改历史表 Mapper
 *
 */
@Mapper
public interface PlannerHisMapper extends BaseDao<PlannerHisEntity> {
}
