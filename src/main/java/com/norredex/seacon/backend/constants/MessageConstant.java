/*
 * String keys, one per kind of notice or reminder, covering received inspection reports, pending
 * rectification, bill submission, file sending, pending reviews, the risk library and audits. The
 * values follow no single naming pattern (snake case, camel case and a mix of both), so each key
 * must be used exactly as written.
 */
package com.norredex.seacon.backend.constants;

public class MessageConstant {

    /**
     * The key mixes a camel-case prefix with underscores and must be matched letter for letter.
     */
    public static final String RS_DEFICIENCY_PENDING_RECTIFY_TASK = "rightShip_pending_rectify";

    /**
     * The report-received keys all end in _receive_report after a prefix that differs for each
     * kind of inspection.
     */
    public static final String RS_RECEIVE_REPORT_NOTICE = "rightShip_receive_report";

    public static final String FSC_RECEIVE_REPORT_NOTICE = "fsc_receive_report";

    public static final String CDI_RECEIVE_REPORT_NOTICE = "cdi_receive_report";

    public static final String SIRE_RECEIVE_REPORT_NOTICE = "sire_receive_report";

    /** 访船 */
    public static final String VISIT_SHIP_RECEIVE_REPORT_NOTICE = "visitShip_receive_report";

    /** 可报销账单状态待提交提醒 */
    public static final String FINANCE_SUBMIT_BILL_NOTICE = "finance_submit_bill";

    /** 文件传送提醒 */
    public static final String DOCUMENT_SEND_NOTICE = "document_send";

    /** 通函待审核提醒 */
    public static final String CIRCULAR_PENDING_REVIEW_NOTICE = "circular_pending_review";

    /** 证书待审核提醒 */
    public static final String CERTIFICATE_PENDING_REVIEW_NOTICE = "certificate_pending_review";

    /** RA库提醒 */
    public static final String RA_LIBRARY_RECEIVE_NOTICE = "risk_assessment_library_notice";

    /** 外审提醒 */
    public static final String AUDIT_INSPECTION_EXTERNAL_NOTICE = "vessel_audit_inspection_external";

    /** 内部审核提醒 */
    public static final String AUDIT_INSPECTION_INTERNAL_NOTICE = "vesselInternalAudit";

}
