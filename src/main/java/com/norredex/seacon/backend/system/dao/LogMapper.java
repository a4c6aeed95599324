package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.LogEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis mapper for LogEntity; every operation comes from BaseDao.
 */
@Mapper
public interface LogMapper extends BaseDao<LogEntity> {
}
