/*
 * Two integer access levels for audits: browse is 1 and edit is 2.
 */
package com.norredex.seacon.backend.constants;

public interface AuditPermission {

    /** 浏览权限 */
    int browse = 1;

    /** 编辑权限 */
    int edit = 2;
}
