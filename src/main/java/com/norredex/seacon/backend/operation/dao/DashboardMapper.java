package com.norredex.seacon.backend.operation.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.operation.model.entity.DashboardEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 驾驶舱/视图组件信息接口层
 * @ClassName: DashboardMapper
 * @Description: 驾驶舱/视图组件信息接口层
 */
@Mapper
public interface DashboardMapper extends BaseDao<DashboardEntity> {
}
