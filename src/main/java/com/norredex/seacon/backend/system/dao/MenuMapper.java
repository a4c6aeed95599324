package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.MenuEntity;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 菜单管理 Mapper
 *
 */
@Mapper
public interface MenuMapper extends BaseDao<MenuEntity> {

    /**
     * 根据角色查询路由列表 (菜单)
     *
     * @param roles 角色集合
     * @param menuTypes 菜单类型
     * @return 路由列表
     */
    List<MenuEntity> listRoutes(@Param("roles") Set<String> roles,@Param("types") List<Integer> menuTypes);

}
