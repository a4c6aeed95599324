package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.MaterialUnitEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 物料单位表 Mapper 接口
 * </p>
 */
@Mapper
public interface MaterialUnitMapper extends BaseDao<MaterialUnitEntity> {

}
