/*
 * Maintains the links that record which categories each role holds.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.RoleCategoryEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 系统表单分类Mapper
 *
 */
@Mapper
public interface RoleCategoryMapper extends BaseDao<RoleCategoryEntity> {

    List<Integer> listCategoriesByRoleId(Long roleId);

    /**
     * The int result is the affected row count, so zero means the role had no category links.
     */
    int deleteByRoleId(Long roleId);

    /**
     * The entity list is bound as "list" for the mapping to iterate.
     */
    int batchInsert(@Param("list") List<RoleCategoryEntity> inserts);
}
