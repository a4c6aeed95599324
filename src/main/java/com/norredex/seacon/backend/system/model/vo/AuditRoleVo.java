/*
 * Extends AuditRoleEntity with audit content, role name and permission label fields, accessed
 * through Lombok.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.norredex.seacon.backend.system.model.entity.AuditRoleEntity;

import lombok.Data;

@Data
public class AuditRoleVo extends AuditRoleEntity {

    private String auditContent;
    private String roleName;
    private String permissionLabel;
}
