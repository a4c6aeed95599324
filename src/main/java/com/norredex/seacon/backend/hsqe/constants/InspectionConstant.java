/*
 * String constants for the inspection, deficiency, non-conformity and audit code: operation names,
 * status values, module and sub-module codes, and keys for audit and inspection kinds. All are
 * public static final, so callers compare against them directly and the class holds no state.
 * Several names share one text. "new", "closed", "Unrectified", "Under Rectification" and
 * "superintendent_reject" each appear under two constants, so a stored value alone does not say
 * which constant produced it.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class InspectionConstant {

    /**
     * Operation names in lower-case underscore form. Each pairs a role prefix (captain,
     * superintendent, dpa) with an action, except synchronize and commit.
     */
    public final static String DEFICIENCY_OPERATION_SYNCHRONIZED = "synchronize";
    public final static String DEFICIENCY_OPERATION_COMMIT = "commit";
    public final static String DEFICIENCY_OPERATION_CAPTAIN_CONFIRM = "captain_confirm";
    public final static String DEFICIENCY_OPERATION_CAPTAIN_PASS = "captain_pass";
    public final static String DEFICIENCY_OPERATION_CAPTAIN_REJECT = "captain_reject";

    public final static String DEFICIENCY_OPERATION_SUPERINTENDENT_CLOSE = "superintendent_close";
    public final static String DEFICIENCY_OPERATION_SUPERINTENDENT_REJECT = "superintendent_reject";

    public final static String DEFICIENCY_OPERATION_DPA_PASS = "dpa_pass";
    public final static String DEFICIENCY_OPERATION_DPA_REJECT = "dpa_reject";

    /**
     * Deficiency statuses in the same lower-case underscore form as the operations. Returns are
     * kept as separate statuses for master and superintendent.
     */
    public final static String DEFICIENCY_STATUS_NEW = "new";
    public final static String DEFICIENCY_STATUS_UN_RECTIFIED= "un_rectified";
    public final static String DEFICIENCY_STATUS_PENDING_MASTER_REVIEWED = "pending_master_reviewed";
    public final static String DEFICIENCY_STATUS_UN_VERIFIED = "un_verified";
    public final static String DEFICIENCY_STATUS_CLOSED = "closed";
    public final static String DEFICIENCY_STATUS_MASTER_RETURN = "master_return";
    public final static String DEFICIENCY_STATUS_SUPERINTENDENT_RETURN = "superintendent_return";

    /**
     * Unlike lower-case "new", the other report statuses are display phrases. PENDING_ACCEPTING
     * and UNDER_RECTIFY carry the same text as InspectionEnum's PENDING_ACCEPT_SUPERINTENDANT and
     * UNDER_RECTIFICATION, but InspectionEnum's new states are "New", so an equals check between
     * the two sets fails on that one.
     */
    public final static String PSC_REPORT_STATUS_NEW = "new";
    public final static String PSC_REPORT_STATUS_PENDING_ACCEPTING = "Pending Acceptance By Superintendant";
    public final static String PSC_REPORT_STATUS_UNDER_RECTIFY = "Under Rectification";
    public final static String PSC_REPORT_STATUS_DONE = "Done";

    /**
     * NEW holds "Unrectified", the same text as NC_DEFICIENCY_UNRECTIFIED below, while the other
     * three in this group use lower-case underscore values.
     */
    public final static String NC_DEFICIENCY_STATUS_NEW = "Unrectified";
    public final static String NC_DEFICIENCY_STATUS_PENDING_DPA_REVIEWED = "pending_dpa_reviewed";
    public final static String NC_DEFICIENCY_STATUS_DPA_RETURN = "dpa_return";
    public final static String NC_DEFICIENCY_STATUS_CLOSED = "closed";

    public final static String NC_DEFICIENCY_UNRECTIFIED = "Unrectified";
    public final static String NC_DEFICIENCY_MASTER_APPROVAL = "Master Approval";
    public final static String NC_DEFICIENCY_MASTER_RETURN = "Master Returned";
    public final static String NC_DEFICIENCY_UNDER_RECTIFICATION = "Under Rectification";
    public final static String NC_DEFICIENCY_SUPT_RETURNED = "Supt Returned";
    /**
     * Same string as DEFICIENCY_OPERATION_SUPERINTENDENT_REJECT, so either constant matches the
     * same stored operation.
     */
    public final static String NC_DEFICIENCY_OPERATION_SUPERINTENDENT_REJECT = "superintendent_reject";
    public final static String NC_DEFICIENCY_MODULE_CODE = "NonConformity";
    //Master Need Technical, Master Need Marine；
    public final static String NC_DEFICIENCY_MASTER_TECHNICAL_SUB_MODULE_CODE = "NonConformityNotMasterNeedTechnical";
    public final static String NC_DEFICIENCY_MASTER_MARINE_SUB_MODULE_CODE = "NonConformityNotMasterNeedMarine";
    public final static String NC_DEFICIENCY_TECHNICAL_SUB_MODULE_CODE = "NonConformityNeedTechnical";
    public final static String NC_DEFICIENCY_MARINE_SUB_MODULE_CODE = "NonConformityNeedMarine";

    public final static String NC_MARIN_CODE = "marine_superintendent";
    public final static String NC_TECH_CODE = "technical_superintendent";

    /**
     * Keys for audit and inspection kinds. Most are camelCase, but the first key and the bunkering
     * key keep their own capitalised form, so matches must use the exact text.
     */
    public final static String AUDIT_INSPECTION_AUDIT_INSPECTION = "Audit&Inspection";
    public final static String AUDIT_INSPECTION_INTERNAL_AUDIT = "internalAudit";
    public final static String AUDIT_INSPECTION_EXTERNAL_AUDIT = "externalAudit";
    public final static String AUDIT_INSPECTION_EXTERNAL_INSPECTION = "externalInspection";
    public final static String AUDIT_INSPECTION_VESSEL_INSPECTION = "vesselInspection";
    public final static String AUDIT_INSPECTION_SUPERINTENDENT_VESSEL_INSPECTION = "superintendentVesselInspection";
    public final static String AUDIT_INSPECTION_MANAGEMENT_VESSEL_INSPECTION = "managementInspection";
    public final static String AUDIT_INSPECTION_QUALITY_SAFETY_INSPECTION = "qualitySafetyInspection";
    public final static String AUDIT_INSPECTION_RIGHTSHIP = "rightShip";
    public final static String AUDIT_INSPECTION_CDI = "cdi";
    public final static String AUDIT_INSPECTION_CDI_MODULE = "cdiReport";
    public final static String AUDIT_INSPECTION_PSC = "psc";
    public final static String AUDIT_INSPECTION_FSC = "fsc";
    public final static String AUDIT_INSPECTION_SIRE = "sire";
    //OilSpecialAudit
    public final static String AUDIT_INSPECTION_BUNKERING = "Bunkering";
    public final static String AUDIT_INSPECTION_MOORING_AUDIT = "mooringAudit";
    public final static String AUDIT_INSPECTION_NAVIGATION_AUDIT = "navigationAudit";
    public final static String AUDIT_INSPECTION_VESSEL_INTERNAL_AUDIT = "vesselInternalAudit";
    public final static String AUDIT_INSPECTION_CARGO_AUDIT = "cargoAudit";
    public final static String AUDIT_INSPECTION_ENGINEERING_AUDIT = "engineeringAudit";

}
