package com.norredex.seacon.backend.operation.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.operation.model.entity.DashboardConfigEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 驾驶舱模板信息接口层
 * @ClassName: DashboardConfigMapper
 * @Description: 驾驶舱模板信息接口层
 */
@Mapper
public interface DashboardConfigMapper extends BaseDao<DashboardConfigEntity> {
}
