package com.norredex.seacon.backend.hsqe.constants;

/**
 * Label table for certificate validity display codes 0 to 6, in Chinese and English. Both static
 * lookups scan values() in declaration order and return the label of the first match, or an empty
 * string when no state matches.
 */
public enum CertificateEnum {

    CERTIFICATE_STATUS_PENDING_COMPLETE(0, "更新中", "Updating"),
    CERTIFICATE_STATUS_NORMAL(1, "生效中", "In Effect"),
    CERTIFICATE_STATUS_REMAIN3MONTH(2, "有效期不足3个月", "Expiring In 3 Months"),
    CERTIFICATE_STATUS_REMAIN1MONTH(3, "有效期不足1个月", "Expiring In 1 Months"),
    CERTIFICATE_STATUS_REMAIN2WEEK(4, "有效期不足2周", "Expiring In 2 Weeks"),
    CERTIFICATE_STATUS_EXPIRED(5,   "已失效",     "Expired"),

    CERTIFICATE_STATUS_NA(6, "不适用", "N/A"),

    ;


    private final Integer state;
    private final String desc;
    private final String descEn;

    CertificateEnum(Integer code, String description, String descEn) {
        this.state = code;
        this.desc = description;
        this.descEn = descEn;
    }

    public static String getDescByState(Integer state) {
        for (CertificateEnum value : CertificateEnum.values()) {
            // The constant is the receiver of equals, so a null argument does not throw. Null
            // matches nothing and falls through to the empty string, as does any code outside 0 to
            // 6.
            if (value.getState().equals(state)) {
                return value.getDesc();
            }
        }
        return "";
    }

    public static String getDescEnByState(Integer state) {
        for (CertificateEnum value : CertificateEnum.values()) {
            if (value.getState().equals(state)) {
                return value.getDescEn();
            }
        }
        return "";
    }

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescEn() {
        return descEn;
    }
}
