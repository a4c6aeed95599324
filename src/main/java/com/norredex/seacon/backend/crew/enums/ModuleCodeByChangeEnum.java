/*
 * Maps the three handover approval-process identifiers to their Chinese display names, with static
 * lookups in each direction that return null for unknown or null input.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum ModuleCodeByChangeEnum {

    CAPTAIN_HANDOVER_APPROVAL_PROCESS("captainHandoverApprovalProcess", "船长交接审批流"),
    CHIEF_ENGINEER_HANDOVER_APPROVAL_PROCESS("chiefEngineerHandoverApprovalProcess", "轮机长交接审批流"),
    APPROVAL_PROCESS_FOR_HANDOVER_OF_MARITIME_AFFAIRS_SUPERVISOR("approvalProcessForHandoverOfMaritimeAffairsSupervisor", "海务主管交接审批流");

    private final String code;
    private final String name;

    ModuleCodeByChangeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static ModuleCodeByChangeEnum getByCode(String code) {
        for (ModuleCodeByChangeEnum status : values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    /**
     * getName is the Lombok getter for the name field and returns the Chinese text; it differs
     * from Enum.name(), which returns the constant identifier such as
     * CAPTAIN_HANDOVER_APPROVAL_PROCESS.
     */
    public static ModuleCodeByChangeEnum getByName(String name) {
        for (ModuleCodeByChangeEnum status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
