/*
 * Holds the string codes for inspection and audit types, which other modules compare against, plus
 * two fixed groupings of those codes. Inspection codes come first, then audit codes, then the
 * periodical review and certificate codes. The planner group is a HashSet for membership tests,
 * and the vessel inspection group is a list.
 */
package com.norredex.seacon.backend.system.constant;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuditTypeConstant {
    public static final String INTERNAL_INSPECTION = "internal_inspection";//内部检查
    public static final String VESSEL_INSPECTION = "vessel_inspection";//船舶巡视
    public static final String TECHNICAL_SUPERINTENDENT_INSPECTION = "technical_superintendent_inspection";//技术超级巡视
    public static final String MARINE_TECHNICAL_INSPECTION = "marine_technical_inspection";//海事技术巡视
    public static final String GM_INSPECTION = "gm_inspection"; //GM巡检
    public static final String MANAGEMENT_INSPECTION = "management_inspection";//管理巡检
    public static final String QUALITY_SAFETY_INSPECTION = "vessel_inspection";//质量安全巡视
    public static final String PSC_INSPECTION = "psc_inspection";//PSC检查
    public static final String RIGHTSHIP_INSPECTION = "rightship_inspection";//RIGHTSHIP检查
    public static final String SIRE_INSPECTION = "sire_inspection";//SIRE检查
    public static final String CDI_INSPECTION = "cdi_inspection";//CDI检查
    public static final String FSC_INSPECTION = "fsc_inspection";//FSC检查

    public static final String INTERNAL_AUDIT = "internal_audit";//内部审核
    public static final String EXTERNAL_AUDIT = "external_audit";//外部审核
    public static final String VESSEL_INTERNAL_AUDIT = "vessel_internal_audit";//船舶内部审核
    public static final String NAVIGATION_AUDIT = "navigation_audit";//航行审核
    public static final String CARGO_AUDIT = "cargo_audit";//货物审核
    public static final String ENGINEERING_AUDIT = "engineering_audit";//轮机审核
    public static final String BUNKERING_AUDIT = "bunkering_audit";//加油审核
    public static final String MOORING_AUDIT = "mooring_audit";//系泊审核

    /**
     * This value is not built from the constant's name, so code must compare against the constant
     * rather than a spelled-out name.
     */
    public static final String PERIODICAL_REVIEW = "sq_002";//定期审查

    public static  final String CERTIFICATE_MANAGEMENT = "certificate";//证件同步

    /**
     * 计划模块的内部巡检与内部审核
     */
    public static final Set<String> PLANNER_AUDIT_GROUPS = new HashSet<>(Arrays.asList(INTERNAL_INSPECTION, INTERNAL_AUDIT));

    /**
     * Arrays.asList gives a fixed-size list. Entries can be replaced with set, but add or remove
     * throws UnsupportedOperationException. It holds the technical superintendent and marine
     * technical codes in that order.
     */
    public static final List<String> VESSEL_INSPECTION_GROUPS = Arrays.asList(TECHNICAL_SUPERINTENDENT_INSPECTION, MARINE_TECHNICAL_INSPECTION);
}
