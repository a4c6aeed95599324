/*
 * Lists audit roles as AuditRoleVo filtered by an AuditRoleQuery, alongside the inherited BaseDao
 * operations.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.AuditRoleEntity;
import com.norredex.seacon.backend.system.model.query.AuditRoleQuery;
import com.norredex.seacon.backend.system.model.vo.AuditRoleVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 审核角色
 * </p>
 */
@Mapper
public interface AuditRoleMapper extends BaseDao<AuditRoleEntity> {

    List<AuditRoleVo> selectByParam(AuditRoleQuery query);
}
