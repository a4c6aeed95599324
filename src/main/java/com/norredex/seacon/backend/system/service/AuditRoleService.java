/*
 * Contract for querying audit roles with a query object, fetching one by id, and inserting,
 * updating and deleting them, with boolean results for writes.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.entity.AuditRoleEntity;
import com.norredex.seacon.backend.system.model.query.AuditRoleQuery;
import com.norredex.seacon.backend.system.model.vo.AuditRoleVo;

import java.util.List;

public interface AuditRoleService {

    List<AuditRoleVo> selectByParam(AuditRoleQuery query);

    AuditRoleVo getById(Long id);

    boolean insertAuditRole(AuditRoleEntity entity);

    boolean updateAuditRole(AuditRoleEntity entity);

    boolean deleteAuditRole(Long id);
}
