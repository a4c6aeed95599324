/*
 * Maps the nine evaluation approval-process identifiers to Chinese display names. The code is a
 * camelCase string and the name a Chinese phrase; getByCode and getByName each scan the constants
 * in declaration order and return the first exact match, or null.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum ModuleCodeByEvaluateEnum {

    CREWDEPARTMENTSUPERVISORAPPROVALPROCESS("crewDepartmentSupervisorApprovalProcess", "船员部主管审批流"),
    CREWDEPARTMENTMASTERSUPERVISORAPPROVALPROCESS("crewDepartmentMasterSupervisorApprovalProcess", "船长船员主管审批流"),
    APPROVALPROCESSOFMARITIMESUPERVISOR("approvalProcessOfMaritimeSupervisor", "海务主管审批流"),
    APPROVALPROCESSOFMASTERMARITIMESUPERVISOR("approvalProcessOfMasterMaritimeSupervisor", "船长海务主管审批流"),
    APPROVALPROCESSOFLOCOMOTIVESUPERVISOR("approvalProcessOfLocomotiveSupervisor", "机务主管审批流"),
    APPROVALPROCESSOFMASTERLOCOMOTIVESUPERVISOR("approvalProcessOfMasterLocomotiveSupervisor", "船长机务主管审批流"),
    APPROVALPROCESSOFMAINTENANCEMANAGER("approvalProcessOfMaintenanceManager", "机务经理审批流"),
    APPROVALPROCESSOFMARITIMEMANAGER("approvalProcessOfMaritimeManager", "海务经理审批流"),
    EVALUATION_TRAINING_MASTER_REVIEW("evaluationTrainingMasterReview", "考核培训船长审核");

    private final String code;
    private final String name;

    ModuleCodeByEvaluateEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Matching is exact and case-sensitive: "approvalProcessOfMaritimeManager" finds
     * APPROVALPROCESSOFMARITIMEMANAGER, while an all-lowercase spelling returns null.
     */
    public static ModuleCodeByEvaluateEnum getByCode(String code) {
        for (ModuleCodeByEvaluateEnum status : values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Looks up by the Chinese name field, not by Enum.name(), so passing a constant identifier
     * returns null.
     */
    public static ModuleCodeByEvaluateEnum getByName(String name) {
        for (ModuleCodeByEvaluateEnum status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
