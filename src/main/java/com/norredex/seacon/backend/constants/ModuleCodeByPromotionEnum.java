/*
 * The four approval-flow modules for crew promotion: marine or technical, each with or without a
 * DPA step. Each has a camel-case code and a Chinese display name, and either can be looked up.
 */
package com.norredex.seacon.backend.constants;

public enum ModuleCodeByPromotionEnum {

    /** 船员提职：海务审批流 */
    CREW_PROMOTION_MARINE_APPROVAL_PROCESS("crewPromotionMarineApprovalProcess", "船员提职海务审批流"),

    /** 船员提职：海务、DPA审批流 */
    CREW_PROMOTION_MARINE_DPA_APPROVAL_PROCESS("crewPromotionMarineDpaApprovalProcess", "船员提职海务/DPA审批流"),

    /** 船员提职：机务审批流 */
    CREW_PROMOTION_TECHNICAL_APPROVAL_PROCESS("crewPromotionTechnicalApprovalProcess", "船员提职机务审批流"),

    /** 船员提职：机务、DPA审批流 */
    CREW_PROMOTION_TECHNICAL_DPA_APPROVAL_PROCESS("crewPromotionTechnicalDpaApprovalProcess", "船员提职机务/DPA审批流"),

    ;

    private final String code;
    private final String name;

    ModuleCodeByPromotionEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Case-sensitive linear scan. An unknown code returns null, and so does a null code, because
     * the stored codes are never null.
     */
    public static ModuleCodeByPromotionEnum getByCode(String code) {
        for (ModuleCodeByPromotionEnum status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }

    /** 通过名称查询，返回第一个匹配项 */
    public static ModuleCodeByPromotionEnum getByName(String name) {
        // All four names differ, so the first match is also the only one; the name must include
        // the slash, e.g. 船员提职海务/DPA审批流.
        for (ModuleCodeByPromotionEnum status : values()) {
            if (status.name.equals(name)) {
                return status;
            }
        }
        return null;
    }

}
