package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.FlagStateEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 旗国表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface FlagStateMapper extends BaseDao<FlagStateEntity> {

}
