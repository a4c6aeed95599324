/*
 * Approval states of an SMS file, numbered 1 to 4, each with a Chinese and an English name. The
 * two static lookups turn a stored number into the constant or into its Chinese name.
 */
package com.norredex.seacon.backend.constants;

public enum SmsFileStatusEnum {

    /** 未提交 */
    UN_SUBMITTED(1, "未提交", "Unsubmitted"),

    /** 审批中 */
    PENDING_APPROVAL(2, "审批中", "Pending Approval"),

    /** 退回 */
    REJECT(3, "退回", "Returned"),

    /** 完成 */
    DONE(4, "完成", "Done")
    ;

    /**
     * Returns the Chinese name, not nameEn; e.g. 3 gives 退回, and 0 or 5 give null after the scan.
     */
    public static String getNameByCode(Integer code) {
        // A null code returns null before any comparison is made.
        if (code == null) {
            return null;
        }
        for (SmsFileStatusEnum status : values()) {
            // Integer.equals compares by value, so a boxed code read from storage matches even
            // when it is not the same object.
            if (status.code.equals(code)) {
                return status.name;
            }
        }
        return null;
    }

    /**
     * The same scan as getNameByCode, but it returns the constant, so callers can read both names
     * from it.
     */
    public static SmsFileStatusEnum getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (SmsFileStatusEnum status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }

    SmsFileStatusEnum(Integer code, String name, String nameEn) {
        this.code = code;
        this.name = name;
        this.nameEn = nameEn;
    }

    private final Integer code;

    private final String name;

    private final String nameEn;

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

}
