package com.norredex.seacon.backend.finance.constants;

/**
 * finance模块静态常量
 */
public class FinanceConstant {
    /** 财务模块编号 */
    public static final String FINANCE_MODULE_CODE = "FinanceShipLedger";

    /** 机务主管审批 */
    public static final String TECH_SUPERVISOR_APPROVE = "FinanceShipLedgerNeedTechnical";
    /** 海务主管审批 */
    public static final String MARITIME_SUPERVISOR_APPROVE = "FinanceShipLedgerNeedMarine";
    /** 船员主管审批 */
    public static final String CREW_SUPERVISOR_APPROVE = "FinanceShipLedgerNeedCrew";
    /** 船东审批 */
    public static final String SHIP_OWNER_APPROVE = "FinanceShipLedgerNeedOwner";

}
