package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;

import java.util.Set;

import org.apache.ibatis.annotations.Mapper;

/**
 * 角色表Mapper
 *
 */
@Mapper
public interface RoleMapper extends BaseDao<RoleEntity> {

    /**
     * 获取最大范围的数据权限
     *
     * @param roleCodes 角色code集合
     */
    Integer getMaximumDataScope(Set<String> roleCodes);

}
