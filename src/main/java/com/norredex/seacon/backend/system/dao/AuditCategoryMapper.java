/*
 * Reads audit categories as view objects, either all of them or one by id, alongside BaseDao's
 * entity operations.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.AuditCategoryEntity;
import com.norredex.seacon.backend.system.model.vo.AuditCategoryVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 审核类别表 Mapper 接口
 * </p>
 */
@Mapper
public interface AuditCategoryMapper extends BaseDao<AuditCategoryEntity> {
    
    List<AuditCategoryVo> selectAuditCategory();

    /**
     * Returns a single VO, so the query for this id must match at most one row.
     */
    AuditCategoryVo selectAuditCategory(@Param("id") Long id);
}
