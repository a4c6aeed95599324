/*
 * MyBatis mapper for AppRoleMenuEntity rows, adding nothing to the operations BaseDao declares.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.AppRoleMenuEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppRoleMenuMapper extends BaseDao<AppRoleMenuEntity> {
}
