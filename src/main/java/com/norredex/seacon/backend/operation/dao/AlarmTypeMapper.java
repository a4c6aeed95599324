package com.norredex.seacon.backend.operation.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.operation.model.entity.AlarmTypeEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 报警类型接口层
 * @ClassName: AlarmTypeMapper
 * @Description: 报警类型接口层
 */
@Mapper
public interface AlarmTypeMapper extends BaseDao<AlarmTypeEntity> {
}
