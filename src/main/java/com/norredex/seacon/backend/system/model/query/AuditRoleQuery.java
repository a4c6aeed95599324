/*
 * Carries two audit-content strings on top of the fields inherited from AuditRoleEntity, with
 * value-based equality, hashing and a text form built from just those two strings. equals,
 * canEqual and hashCode work as a set: canEqual lets a subclass that overrides it refuse equality
 * from either side, and hashCode mixes the same fields that equals compares.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.seacon.backend.system.model.entity.AuditRoleEntity;

/**
 * 审核角色查询参数
 */
public class AuditRoleQuery extends AuditRoleEntity {

    private String auditContent;

    private String auditContentCn;

    public String getAuditContent() {
        return auditContent;
    }

    public String getAuditContentCn() {
        return auditContentCn;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public void setAuditContentCn(String auditContentCn) {
        this.auditContentCn = auditContentCn;
    }

    @Override
    public boolean equals(final Object o) {
        // Only the two fields declared here are compared, so inherited entity values do not affect
        // the result: two queries that differ only in those values still count as equal.
        if (o == this) return true;
        if (!(o instanceof AuditRoleQuery)) return false;
        final AuditRoleQuery other = (AuditRoleQuery) o;
        if (!other.canEqual(this)) return false;
        final Object this$auditContent = this.getAuditContent();
        final Object other$auditContent = other.getAuditContent();
        if (this$auditContent == null ? other$auditContent != null : !this$auditContent.equals(other$auditContent))
            return false;
        final Object this$auditContentCn = this.getAuditContentCn();
        final Object other$auditContentCn = other.getAuditContentCn();
        if (this$auditContentCn == null ? other$auditContentCn != null : !this$auditContentCn.equals(other$auditContentCn))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof AuditRoleQuery;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each field multiplies the running total by 59 and adds its hash, and null always adds
        // 43; with both fields null the result is (1*59+43)*59+43 = 6061.
        int result = 1;
        final Object $auditContent = this.getAuditContent();
        result = result * PRIME + ($auditContent == null ? 43 : $auditContent.hashCode());
        final Object $auditContentCn = this.getAuditContentCn();
        result = result * PRIME + ($auditContentCn == null ? 43 : $auditContentCn.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AuditRoleQuery(auditContent=" + this.getAuditContent() + ", auditContentCn=" + this.getAuditContentCn() + ")";
    }
}
