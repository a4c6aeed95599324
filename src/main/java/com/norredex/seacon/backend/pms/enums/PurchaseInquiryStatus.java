/*
 * Inquiry statuses of a purchase with integer codes 0 to 10 and English labels; getNameByCode
 * turns a stored code into its label for display.
 */
package com.norredex.seacon.backend.pms.enums;

public enum PurchaseInquiryStatus {

    /**
     * Code 0 is a real status here, so a zero code must not be treated as unset.
     */
    NOT_SENT(0, "Not Send"),
    PENDING_INQUIRY_WITH_PM(1, "Pending Inquiry with PM"),
    PENDING_QUOTATION(2, "Pending Quotation"),
    IN_QUOTATION(3, "In Quotation"),
    QUOTATION_CLOSED(4, "Quotation Closed"),
    WITHDRAW_INQUIRY(5, "Withdraw Inquiry"),
    CANCELLATION(6, "Cancellation"),
    SECOND_INQUIRY_IN_PROGRESS(7, "Second Inquiry In Progress"),
    SECOND_QUOTATION_IN_PROGRESS(8, "Second Quotation In Progress"),
    DONE(9, "Done"),
    ADDITIONAL_INQUIRY_WITH_PM(10, "Additional Inquiry with PM"),

    ;

    PurchaseInquiryStatus(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Linear scan using Integer.equals, so a null code or one outside 0 to 10 returns null rather
     * than a label; for example, 7 returns "Second Inquiry In Progress".
     */
    public static String getNameByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (PurchaseInquiryStatus status : values()) {
            if (status.code.equals(code)) {
                return status.name;
            }
        }
        return null;
    }

    private final Integer code;
    private final String name;

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
