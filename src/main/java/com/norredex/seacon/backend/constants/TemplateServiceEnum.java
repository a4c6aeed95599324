/*
 * Maps each template code string to the name of the service that handles it, and can look up a
 * constant by its code. Codes are distinct, but many constants share one service name, so a
 * service name cannot be turned back into a single code. `getByCode` walks the constants in
 * declaration order and returns the first whose code equals the argument exactly.
 */
package com.norredex.seacon.backend.constants;

/**
 * Each constant pairs a lookup code with a service name. If two constants ever shared a code,
 * `getByCode` would only reach the one declared first.
 */
public enum TemplateServiceEnum {

    /**
     * Three visit-ship codes map to the same service: "SSB0705", "SSB0705English" and
     * "vesselInspect". Matching is exact, so "SSB0705English" never resolves to VISIT_SHIP.
     */
    VISIT_SHIP("SSB0705", "visitShipService"),
    VISIT_SHIP_ENGLISH("SSB0705English", "visitShipService"),
    VISIT_SHIP_TANK("SSB0705Tank", "visitShipTankService"),
    VISIT_SHIP_CODE("vesselInspect", "visitShipService"),
    PSC_REPORT("pscReport", "pscReportService"),
    FSC_REPORT("fscReport", "fscReportService"),
    VESSEL_INTERNAL_AUDIT("vesselInternalAudit", "vesselInternalAuditService"),
    VESSEL_EXTERNAL_AUDIT("vesselExternalAudit", "vesselExternalAuditService"),
    RIGHTSHIP_REPORT("rightshipReport", "rightShipReportService"),
    SIRE_REPORT("sireReport", "sireReportService"),
    CDI_REPORT("cdiReport", "cdiReportService"),
    /**
     * Five oil audit report codes, from here down to COMPANY_MOORING_REPORT, all resolve to the
     * same service name.
     */
    CARGO_TANK_REPORT("cargoTankReport", "oilSpecialAuditService"),
    COMPANY_NAVIGATIONAL_REPORT("companyNavigationalReport", "oilSpecialAuditService"),
    CHECKLIST_ENGINEERING_REPORT("checklistEngineeringReport", "oilSpecialAuditService"),
    COMPANY_BUNKERING_REPORT("companyBunkeringReport", "oilSpecialAuditService"),
    COMPANY_MOORING_REPORT("companyMooringReport", "oilSpecialAuditService"),
    SENIOR_VISIT("seniorVisit", "seniorVisitService"),
    PERIODICAL_SQ002("SQ002_periodical", "SQ002Service"),
    SAFETY_QUALITY("safetyQuality", "safetyQualityService"),
    WORK_PERMIT_HOT_WORK("workPermitHotWork", "hotWorkService"),
    CREW_MONTHLY_CREW_DEPARTMENT_SUPERVISOR_MONTHLY_APPROVAL_PROCESS("crewDepartmentSupervisorMonthLyApprovalProcess", "CrewMonthlyReportInfoService"),
    CREWDEPARTMENTSUPERVISORAPPROVALPROCESS("crewDepartmentSupervisorApprovalProcess", "crewEvaluateInfoDispatchService"),
    APPROVALPROCESSOFMARITIMESUPERVISOR("approvalProcessOfMaritimeSupervisor", "crewEvaluateInfoDispatchService"),
    APPROVALPROCESSOFLOCOMOTIVESUPERVISOR("approvalProcessOfLocomotiveSupervisor", "crewEvaluateInfoDispatchService"),
    APPROVALPROCESSOFMAINTENANCEMANAGER("approvalProcessOfMaintenanceManager", "crewEvaluateInfoDispatchService"),
    APPROVALPROCESSOFMARITIMEMANAGER("approvalProcessOfMaritimeManager", "crewEvaluateInfoDispatchService"),
    CREWDEPARTMENTMASTERSUPERVISORAPPROVALPROCESS("crewDepartmentMasterSupervisorApprovalProcess", "crewEvaluateInfoDispatchService"),
    APPROVALPROCESSOFMASTERLOCOMOTIVESUPERVISOR("approvalProcessOfMasterLocomotiveSupervisor", "crewEvaluateInfoDispatchService"),
    APPROVALPROCESSOFMASTERMARITIMESUPERVISOR("approvalProcessOfMasterMaritimeSupervisor", "crewEvaluateInfoDispatchService"),
    OTHER_TRAINING_MASTER_BSIAFTNATMACE("otherTrainingMasterBSIAFTNATMACE", "crewTrainingInfoService"),
    /**
     * The code contains a slash, "otherTrainingC/EBSIAFTNATMACE", and callers must pass it exactly
     * as written to find this constant.
     */
    OTHER_TRAINING_CE_BSIAFTNATMACE("otherTrainingC/EBSIAFTNATMACE", "crewTrainingInfoService"),
    EVALUATION_TRAINING_MASTER_REVIEW("evaluationTrainingMasterReview", "crewTrainingInfoService"),
    CREW_HANDOVER_CAPTAIN_HANDOVER_APPROVAL_PROCESS("captainHandoverApprovalProcess", "crewChangeShiftsInfoCargoService"),
    CREW_HANDOVER_CHIEF_ENGINEER_HANDOVER_APPROVAL_PROCESS("chiefEngineerHandoverApprovalProcess", "crewChangeShiftsInfoCargoService"),
    CREW_HANDOVER_APPROVAL_PROCESS_FOR_HANDOVER_OF_MARITIME_AFFAIRS_SUPERVISOR("approvalProcessForHandoverOfMaritimeAffairsSupervisor", "crewChangeShiftsInfoCargoService"),
    CREW_DECK_REQUEST_RELIEF("crewDeckRequestRelief", "crewRequestReliefService"),
    CREW_ENGINE_REQUEST_RELIEF("crewEngineRequestRelief", "crewRequestReliefService"),
    CREW_OTHER_TRAINING_MARINE("crewOtherTrainingMarine", "crewTrainingInfoService"),
    CREW_OTHER_TRAINING_TECHNICAL("crewOtherTrainingTechnical", "crewTrainingInfoService"),
    /**
     * 会议
     */
    MEETING_OFFICE_SSB1001("meeting_office_ssb1001","meetingSevice"),
    /**
     * The seven meeting codes use lowercase and underscores rather than camelCase, and all carry
     * the same service string. That string is matched and returned as written.
     */
    MEETING_OFFICE_SQ003("meeting_office_sq003","meetingSevice"),
    MEETING_OFFICE_GENERAL("meeting_office_general","meetingSevice"),
    MEETING_VESSEL_CAPT_024("meeting_vessel_capt_024","meetingSevice"),
    MEETING_VESSEL_CAPT_016("meeting_vessel_capt_016","meetingSevice"),
    MEETING_VESSEL_SSB1001("meeting_vessel_ssb1001","meetingSevice"),
    MEETING_VESSEL_GENERAL("meeting_vessel_general","meetingSevice"),

    WORK_PERMIT("workPermit","workPermitService"),
    SMS_FILE_HISTORY("smsFile","smsFileHistoryService"),
    PLANNER_EXTENSION_1("plannerExtension_1","plannerExtensionService"),
    PLANNER_EXTENSION_2("plannerExtension_2","plannerExtensionService"),
    PURCHASE_ORDER_REQ("orderReq","purchaseRequestService"),
    JOB_PLAN_EXTENSION("jobPlanExtension","jobPlanExtensionService"),
    JOB_PLAN_CANCEL("jobPlanCancel","jobPlanCancelService"),
    JOB_PLAN_CHANGE("jobPlanChange","jobPlanChangeService"),
    JOB_PLAN_APPROVAL("jobPlanApproval","jobPlanApprovalService"),
    JOB_PLAN_ORDER("jobPlanOrder","jobPlanOrderService"),
    UNPLANNED_JOB("unplannedJob","UnplannedBasicService"),
    VOYAGE_REPAIR("voyageRepair","voyageRepairService"),
    FINANCE_SHIP_LEDGER("FinanceShipLedger","financeShipLedgerDetailService"),
    NC_DEFICIENCY("NonConformity","inspectionNcDeficiencyService"),
    NEAR_MISS("NearMiss","nearMissService"),
    ACCIDENT("HSQE_Accident","accidentServiceStrategy"),
    RISK_ASSESSMENT("riskAssessment","riskAssessmentShipReportService"),
    DEFICIENCY("deficiencyModuleCode","inspectionDeficiencyBasicServiceImpl"),
    /**
     * Both equipment constants share one approval service, and their codes are identical to their
     * constant names.
     */
    EquipmentEdit("EquipmentEdit","equipmentEditApproveService"),
    EquipmentDel("EquipmentDel","equipmentEditApproveService"),

    CREW_PROMOTION_MARINE_APPROVAL_PROCESS("crewPromotionMarineApprovalProcess", "crewPromotionService"),
    CREW_PROMOTION_MARINE_DPA_APPROVAL_PROCESS("crewPromotionMarineDpaApprovalProcess", "crewPromotionService"),
    CREW_PROMOTION_TECHNICAL_APPROVAL_PROCESS("crewPromotionTechnicalApprovalProcess", "crewPromotionService"),
    CREW_PROMOTION_TECHNICAL_DPA_APPROVAL_PROCESS("crewPromotionTechnicalDpaApprovalProcess", "crewPromotionService"),
    /**
     * The lone semicolon closes the constant list, so the comma after the last constant is
     * allowed.
     */
    ;

    /**
     * This is the key that `getByCode` compares against. Comparison is case-sensitive.
     */
    private final String code;

    /**
     * Returned unchanged by `getService`. It is not unique across constants.
     */
    private final String service;

    TemplateServiceEnum(String code, String service) {
        this.code = code;
        this.service = service;
    }

    public String getCode() {
        return code;
    }

    public String getService() {
        return service;
    }

    /**
     * Scans a fresh copy of `values()` in declaration order and returns the first constant whose
     * code matches, or null if none matches. A null argument throws NullPointerException, because
     * `equals` is called on the argument itself.
     */
    public static TemplateServiceEnum getByCode(String code) {
        TemplateServiceEnum[] list = TemplateServiceEnum.values();
        for (TemplateServiceEnum template : list) {
            // Example: "pscReport" returns PSC_REPORT, but "pscreport" matches nothing and falls
            // through to the null return.
            if (code.equals(template.code)) {
                return template;
            }
        }
        // Reached when no code matches, so callers must handle a null result.
        return null;
    }
}
