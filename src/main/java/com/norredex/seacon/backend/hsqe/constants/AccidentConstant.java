/*
 * String constants for the accident workflow: status values, role codes, approval module and step
 * codes, operation names, and file, cause and closure type codes. The class holds only static
 * final fields, so it has no state and no call order. Callers compare stored or incoming text
 * against these values, so changing a literal changes which data it matches.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class AccidentConstant {
    // Accident形态常量定义
    public static final String STATUS_NEW = "NEW";
    /**
     * Each pending status below has a matching rejected status for the same four reviewer levels:
     * marine superintendent, technical superintendent, marine manager and general manager.
     */
    public static final String STATUS_PENDING_MARINE_SUPERINTENDENT = "PENDING_MARINE_SUPERINTENDENT";
    public static final String STATUS_PENDING_TECHNICAL_SUPERINTENDENT = "PENDING_TECHNICAL_SUPERINTENDENT";
    public static final String STATUS_PENDING_MARINE_MANAGER = "PENDING_MARINE_MANAGER";
    public static final String STATUS_PENDING_GENERAL_MANAGER = "PENDING_GENERAL_MANAGER";
    public static final String STATUS_PENDING_CLOSURE = "PENDING_CLOSURE";
    public static final String STATUS_CLOSURE_PENDING_APPROVAL = "CLOSURE_PENDING_APPROVAL";
    public static final String STATUS_COMPLETED = "COMPLETED";
    public static final String STATUS_REJECTED_MARINE_SUPERINTENDENT = "REJECTED_MARINE_SUPERINTENDENT";
    public static final String STATUS_REJECTED_TECHNICAL_SUPERINTENDENT = "REJECTED_TECHNICAL_SUPERINTENDENT";
    public static final String STATUS_REJECTED_MARINE_MANAGER = "REJECTED_MARINE_MANAGER";
    public static final String STATUS_REJECTED_GENERAL_MANAGER = "REJECTED_GENERAL_MANAGER";

    // 角色常量定义
    public static final String ROLE_CAPTAIN = "captain";
    /**
     * Role codes are lower-case snake case, unlike the upper-case statuses. Captain and the two
     * superintendent codes use the same literals as DeficiencyApprovalConstant and
     * ExerciseConstant.
     */
    public static final String ROLE_MARINE_SUPERINTENDENT = "marine_superintendent";
    public static final String ROLE_TECHNICAL_SUPERINTENDENT = "technical_superintendent";
    public static final String ROLE_MARINE_MANAGER = "marine_manager";
    public static final String ROLE_GENERAL_MANAGER = "general_manager";

    // 审核相关常量
    public static final String ACCIDENT_MODULE_CODE = "accidentModuleCode";
    public static final String ACCIDENT_BASIC_SUB_MODULE = "accidentBasicSubModule";
    public static final String ACCIDENT_CLOSURE_SUB_MODULE = "accidentClosureSubModule";
    /**
     * There is one approval code per reviewer role, plus one for closure, all in camel case like
     * the module codes above.
     */
    public static final String APPROVE_MARINE_SUPERINTENDENT = "approveMarineSuperintendent";
    public static final String APPROVE_TECHNICAL_SUPERINTENDENT = "approveTechnicalSuperintendent";
    public static final String APPROVE_MARINE_MANAGER = "approveMarineManager";
    public static final String APPROVE_GENERAL_MANAGER = "approveGeneralManager";
    public static final String APPROVE_CLOSURE = "approveClosure";

    // 操作类型常量
    public static final String OPERATION_COMMIT = "commit";
    public static final String OPERATION_PASS = "pass";
    public static final String OPERATION_REJECT = "reject";
    public static final String OPERATION_RETURN = "return";
    public static final String OPERATION_SYNCHRONIZE = "synchronize";

    // 文件类型常量
    public static final String FILE_TYPE_RESPONSIBILITY_DOCUMENT = "responsibility_document";
    public static final String FILE_TYPE_INDEMNITY_AGREEMENT = "indemnity_agreement";
    public static final String FILE_TYPE_BILL = "bill";
    public static final String FILE_TYPE_PROOF = "proof";
    /**
     * Cause and closure type codes sit in the same block as the file types, but they classify
     * different things.
     */
    public static final String CAUSE_TYPE_MAIN = "main";
    public static final String CAUSE_TYPE_SUB = "sub";
    public static final String CLOSURE_TYPE_NORMAL = "normal";
    public static final String CLOSURE_TYPE_NEGOTIATED = "negotiated";
    public static final String CLOSURE_TYPE_ARBITRATION = "arbitration";
    public static final String CLOSURE_TYPE_LITIGATION = "litigation";
}
