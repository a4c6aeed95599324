package com.norredex.seacon.backend.hsqe.constants;

/**
 * Report codes for oil special audits.
 */
public class OilSpecialAuditConstant {

    //公司 航行 审核表
    public final static String COMPANY_NAVIGATIONAL_REPORT = "companyNavigationalReport";

    //检查单
    public final static String CHECKLIST_ENGINEERING_REPORT = "checklistEngineeringReport";

    //公司 加油 审核表
    public final static String COMPANY_BUNKERING_REPORT = "companyBunkeringReport";

    //公司 系泊 审核表
    public final static String COMPANY_MOORING_REPORT = "companyMooringReport";

    //公司 舱室 和空循环 审核表
    public final static String CARGO_TANK_REPORT = "cargoTankReport";

    /**
     * The one module code here; every report code above shares it.
     */
    public final static String OilSpecialAudit_ModuleCode = "cargoOperationTankCleaningAudit";
}
