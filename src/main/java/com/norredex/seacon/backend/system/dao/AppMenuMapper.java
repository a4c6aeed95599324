/*
 * MyBatis mapper for AppMenuEntity, with only the operations inherited from BaseDao.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.AppMenuEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppMenuMapper extends BaseDao<AppMenuEntity> {
}
