/*
 * Enumerates the certificates tracked in crew monthly reports, each with a string code from "1"
 * through "28" in declaration order, a Chinese label and an English abbreviation. Three lookups
 * resolve a code, a Chinese label or an English label to its constant, and each returns null when
 * nothing matches.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 月报证书枚举
 */
public enum CrewMonthlyCertificatesEnum {
    PPT("1", "护照", "PPT"),
    SMPP("2", "海员证", "SMPP/SEAMAN BOOK"),
    COC("3", "适任证书", "COC"),
    FLAG_COC("4", "船旗国适任证书", "FLAG COC"),
    MSA_HC("5", "健康证", "MSA HC"),
    CHOLERA("6", "霍乱", "Cholera"),
    YF("7", "黄热病", "YF"),
    PSRB("8", "ZO2 精通救生艇筏与救助艇", "PSRB"),
    BST("9", "Z01基本安全培训合格证", "BST"),
    ADVANCED_FIRE_FIGHTING("10", "Z04 高级消防", "Advanced Fire Fighting"),
    MEDICAL_FIRST_AID("11", "Z05 精通急救", "Medical First Aid"),
    MEDICAL_CARE("12", "Z06 船上医护培训", "Medical Care"),
    SAT("13", "Z07 保安意识培训合格证", "SAT"),
    SDSD("14", "Z08 负有保安职责船员培训合格证", "SDSD"),
    SSO("15", "Z09 船舶保安员", "SSO"),
    /**
     * The English label is "GOC", not the constant name, so getByLabelEn("GMDSS") returns null.
     */
    GMDSS("16", "GMDSS操作员证书", "GOC"),
    BOCT("17", "T01 油轮/化学品货物操作基本培训", "BOCT"),
    AOT("18", "T02 油轮安全操作", "AOT"),
    /**
     * The English label carries a trailing space and getByLabelEn compares exactly, so only "ACT "
     * with the space resolves this entry.
     */
    ACT("19", "TO3 化学品安全操作", "ACT "),
    SPECIFIC_ECDIS("20", "ECDIS证书", "Specific ECDIS"),
    BRM("21", "驾驶台资源管理", "BRM"),
    ERM("22", "机舱资源管理", "ERM"),
    SHIP_HANDLING("23", "船舶操纵", "Ship Handling"),
    RA("24", "风险评估及事故调查", "RA & Incident investigation"),
    SAFETY_OFFICER("25", "船舶安全员", "Safety Officer"),
    CYBER_SECURITY_CERT("26", "网络安全员证书", "Cyber security cert"),
    ME_CERT("27", "电喷主机证书", "ME CERT"),
    SID("28", "服务簿", "SID"),
    ;
    private final String value;

    public String getValue() {
        return value;
    }

    private final String label;

    public String getLabel() {
        return label;
    }

    private final String labelEn;

    public String getLabelEn() {
        return labelEn;
    }

    CrewMonthlyCertificatesEnum(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public static CrewMonthlyCertificatesEnum getByLabel(String label) {
        for (CrewMonthlyCertificatesEnum status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
    /**
     * Compares the stored labelEn against the argument with case-sensitive equals, so "ppt" does
     * not find PPT.
     */
    public static CrewMonthlyCertificatesEnum getByLabelEn(String labelEn) {
        for (CrewMonthlyCertificatesEnum status : values()) {
            if (status.labelEn.equals(labelEn)) {
                return status;
            }
        }
        return null;
    }
    /**
     * Codes are strings, so the lookup needs "9" rather than 9 or "09" to reach BST.
     */
    public static CrewMonthlyCertificatesEnum getByValue(String value) {
        for (CrewMonthlyCertificatesEnum status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
