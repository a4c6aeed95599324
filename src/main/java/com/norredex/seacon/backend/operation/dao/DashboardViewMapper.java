/*
 * Adds a role-based view lookup to the BaseDao operations for DashboardViewEntity.
 */
package com.norredex.seacon.backend.operation.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.operation.model.entity.DashboardViewEntity;
import com.norredex.seacon.backend.operation.model.vo.DashboardViewVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 驾驶舱视图信息接口层
 *
 * @ClassName: DashboardViewMapper
 * @Description: 驾驶舱视图信息接口层
 */
@Mapper
public interface DashboardViewMapper extends BaseDao<DashboardViewEntity> {

    /**
     * Binds the role code set as roleCodes for the mapped statement and returns rows as
     * DashboardViewVo rather than entities.
     */
    List<DashboardViewVo> getByRoleCodes(@Param("roleCodes") Set<String> roleCodes);
}
