package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.PortEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 港口表Mapper
 *
 */
@Mapper
public interface PortMapper  extends BaseDao<PortEntity> {
}
