/*
 * Lists the kinds of crew evaluation document: on disembarking, quarterly, or other. Each kind has
 * a string value, a Chinese label and a lowercase English key, and lookups by value or by label
 * return the constant, or null.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 评估单据类型
 */
public enum EvaluateDocumentType {

    DISEMBARK("1", "下船评价", "disembark"),
    QUARTER("2", "季度评价", "quarter"),
    OTHER("3", "其他评价", "other");

    private final String value;
    private final String label;
    private final String labelEn;

    EvaluateDocumentType(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public static EvaluateDocumentType getByValue(String value) {
        // getByValue("2") returns QUARTER. A null or unknown value falls through the loop and
        // returns null.
        for (EvaluateDocumentType status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    public static EvaluateDocumentType getByLabel(String label) {
        // Matches the Chinese label exactly, so "季度评价" returns QUARTER.
        for (EvaluateDocumentType status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
}
