/*
 * String codes for deficiency approval: submodule and approval step codes, reviewer role codes and
 * period keys.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class DeficiencyApprovalConstant {
    public static final String DEFICIENCY_BASIC_TECHNICAL_SUPERINTENDENT = "deficiencyBasicTechnicalSuperintendent";
    public static final String DEFICIENCY_BASIC_MARINE_SUPERINTENDENT = "deficiencyBasicMarineSuperintendent";
    public static final String APPROVE_DEFICIENCY_NC = "approveDeficiencyNC";
    public static final String DEFICIENCY_MODULE_CODE = "deficiencyModuleCode";
    public static final String DEFICIENCY_MASTER_MARIN_SUPT_SUB = "deficiencyMasterMarinSuptSub";
    public static final String DEFICIENCY_MASTER_TECH_SUPT_SUB = "deficiencyMasterTechSupportSub";
    public static final String DEFICIENCY_MARIN_SUPT_SUB = "deficiencyMarineSupportSub";
    public static final String DEFICIENCY_TECH_SUPT_SUB = "deficiencyTechSupportSub";
    // 角色code
    public static final String MASTER_ID = "captain";
    public static final String MARIN_ID = "marine_superintendent";
    public static final String TECH_ID = "technical_superintendent";

    /**
     * Each value equals its constant's own name exactly, case included.
     */
    public static final String Expired = "Expired";
    public static final String Over3 = "Over3";
    public static final String Over7 = "Over7";
    public static final String Over15 = "Over15";
    public static final String All = "All";

}
