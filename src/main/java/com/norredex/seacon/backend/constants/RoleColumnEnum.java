/*
 * Maps each role code to the one field that role is tied to. The three company-wide roles share
 * the column doc_specific, the same string as Constants.DOC_SPECIFIC. Shore staff map to
 * camel-case id field names, and ship ranks map to a column equal to their own code. getByCode
 * turns a role code back into its constant.
 */
package com.norredex.seacon.backend.constants;

import org.apache.commons.lang.StringUtils;

public enum RoleColumnEnum {
    /** 总经理 */
    GEN_MANAGER("general_manager", "doc_specific"),
    /** DPA */
    DPA("dpa", "doc_specific"),
    /** ISM监督 */
    ISM_SUPERVISOR("ism_supervisor", "doc_specific"),

    /** 海务经理 */
    SHIP_MANAGER("marine_manager", "docCompanyMarineManagerId"),
    /** 海务主管 */
    SHIP_SUPERVISOR("marine_superintendent", "marineSuperintendentId"),
    /** 船员经理 */
    CREW_MANAGER("crew_manager", "crewManager"),
    /** 船员主管 */
    CREW_SUPERVISOR("crew_supervisor", "crewSuperintendentId"),
    /** 机务经理 */
    TECH_MANAGER("technical_manager", "docCompanyTechnicalManagerId"),
    /** 机务主管 */
    TECH_SUPERVISOR("technical_superintendent", "technicalSuperintendentId"),
    /** 运营主管 */
    OPER_SUPERVISOR("operations_superintendent", "procurementManagerId"),

    /** 船长 */
    CAPTAIN("captain", "captain"),
    /** 大副 */
    CHIEF_OFFICER("chief_officer", "chief_officer"),
    /** 轮机长 */
    CHIEF_ENGINEER("chief_engineer", "chief_engineer"),
    /** 大管轮 */
    SECOND_ENGINEER("second_engineer", "second_engineer"),
    ;

    /** 角色code/role表中的roleCode */
    private final String roleCode;

    /** 唯一关联的字段名 */
    private final String column;

    RoleColumnEnum(String roleCode, String column) {
        this.roleCode = roleCode;
        this.column = column;
    }

    /** 角色code/role表中的roleCode */
    public String getRoleCode() {
        return roleCode;
    }

    /** 唯一关联的字段名 */
    public String getColumn() {
        return column;
    }

    /** 通过code获取enum */
    public static RoleColumnEnum getByCode(String roleCode) {
        // Null or empty codes return null before any scan.
        if (StringUtils.isEmpty(roleCode)) {
            return null;
        }

        // Role codes are distinct, so at most one constant matches. Example: "technical_manager"
        // gives TECH_MANAGER, whose column is docCompanyTechnicalManagerId.
        for (RoleColumnEnum role : values()) {
            if (role.getRoleCode().equals(roleCode)) {
                return role;
            }
        }
        return null;
    }


}
