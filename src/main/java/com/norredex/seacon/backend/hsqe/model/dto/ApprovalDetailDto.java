/*
 * Carries one approval-detail record of four fields: level, roleCode, roleType and moduleId. It is
 * Serializable, so it can also move through Java serialization. Plain getters and void setters
 * expose the fields. equals, hashCode and toString give it value semantics over all four fields,
 * so two separate instances holding the same values act as the same map key or set member.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serializable;

public class ApprovalDetailDto implements Serializable {
    /**
     * The serialized-form version stays 1 even when fields are added or removed, so Java
     * serialization judges compatibility only by this number.
     */
    private static final long serialVersionUID = 1L;
    private Integer level;
    private String roleCode;
    private Integer roleType;
    private String moduleId;

    public Integer getLevel() {
        return this.level;
    }

    public String getRoleCode() {
        return this.roleCode;
    }

    public Integer getRoleType() {
        return this.roleType;
    }

    public String getModuleId() {
        return this.moduleId;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Compares field by field and returns false at the first pair that differs. Two nulls count as
     * a match; a null against a value does not. The order is level, roleType, roleCode, moduleId,
     * which differs from declaration order and is the same order hashCode uses.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ApprovalDetailDto)) {
            return false;
        } else {
            ApprovalDetailDto other = (ApprovalDetailDto)o;
            // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
            // equality with a plain ApprovalDetailDto, so a.equals(b) and b.equals(a) agree.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A matching pair leaves the labeled block through break, so reaching the return
                // false below means this field differed.
                checkLevel: {
                    Object this$level = this.getLevel();
                    Object other$level = other.getLevel();
                    if (this$level == null) {
                        if (other$level == null) {
                            break checkLevel;
                        }
                    } else if (this$level.equals(other$level)) {
                        break checkLevel;
                    }

                    return false;
                }

                Object this$roleType = this.getRoleType();
                Object other$roleType = other.getRoleType();
                if (this$roleType == null) {
                    if (other$roleType != null) {
                        return false;
                    }
                } else if (!this$roleType.equals(other$roleType)) {
                    return false;
                }

                checkRoleCode: {
                    Object this$roleCode = this.getRoleCode();
                    Object other$roleCode = other.getRoleCode();
                    if (this$roleCode == null) {
                        if (other$roleCode == null) {
                            break checkRoleCode;
                        }
                    } else if (this$roleCode.equals(other$roleCode)) {
                        break checkRoleCode;
                    }

                    return false;
                }

                Object this$moduleId = this.getModuleId();
                Object other$moduleId = other.getModuleId();
                if (this$moduleId == null) {
                    if (other$moduleId != null) {
                        return false;
                    }
                } else if (!this$moduleId.equals(other$moduleId)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof ApprovalDetailDto;
    }

    /**
     * Folds the same four fields, in equals order, as result = result * 59 + fieldHash, with 43
     * standing for null, so equal objects get equal codes. With every field null: 1*59+43=102,
     * 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921. Any field added to equals must be
     * added here too.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $level = this.getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        Object $roleType = this.getRoleType();
        result = result * PRIME + ($roleType == null ? 43 : $roleType.hashCode());
        Object $roleCode = this.getRoleCode();
        result = result * PRIME + ($roleCode == null ? 43 : $roleCode.hashCode());
        Object $moduleId = this.getModuleId();
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        return result;
    }

    public String toString() {
        return "ApprovalDetailDto(level=" + this.getLevel() + ", roleCode=" + this.getRoleCode() + ", roleType=" + this.getRoleType() + ", moduleId=" + this.getModuleId() + ")";
    }
}
