package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.UnplannedResourcesEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 维修Mapper 接口
 * </p>
 */
@Mapper
public interface UnplannedResourcesMapper extends BaseDao<UnplannedResourcesEntity> {
}
