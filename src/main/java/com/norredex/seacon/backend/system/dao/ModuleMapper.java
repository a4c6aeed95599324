package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.ModuleEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 功能模块Mapper
 *
 */
@Mapper
public interface ModuleMapper extends BaseDao<ModuleEntity> {
}
