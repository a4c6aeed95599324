/*
 * Contract for audit types. It covers lookups by id, code or parent, the full list and options,
 * and add, update and delete. It also gives lists filtered by permission for a ship and user.
 * getAuditTypeWithPermission is overloaded, and its three-argument form also takes a set of role
 * strings.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;

import java.util.List;
import java.util.Set;

public interface AuditTypeService {

    /**
     * 获取当前审核类型下所有审核类型的id
     * @param auditTypeId
     * @return
     */
    List<Long> getAuditTypeIdsByShipId(Long auditTypeId);

    List<AuditTypeEntity> getAuditTypeWithPermission(Long shipId, Long userId);

    AuditTypeEntity getAuditTypeById(Long auditTypeId);

    List<AuditTypeEntity> getAuditType();

    List<AuditTypeEntity> getPlannerAuditTypeWithPermission(Long shipId, Long userId);

    /**
     * 查询用户有的审核权限，考虑船舶和船队
     * @param ShipId
     * @param UserId
     * @return
     */
    List<AuditTypeEntity> getAuditTypeWithPermission(Long ShipId, Long UserId, Set<String> roles);

    List<AuditTypeEntity> getAuditTypeByParentId(Long shipId);

    boolean addAuditType(AuditTypeEntity auditTypeVo);

    boolean updateAuditType(AuditTypeEntity auditTypeVo);

    boolean deleteAuditType(Long id);

    AuditTypeEntity getAuditTypeByCode(String shipId);

    List<AuditTypeEntity> options();
}
