package com.norredex.seacon.backend.hsqe.constants;

/**
 * Maps inspection report codes to Chinese and English display names. getByCode scans every value
 * in declaration order and returns the matching constant, or null if none matches.
 */
public enum ExternalInspectionEnum {

    PSC_REPORT("pscReport", "港口国监督检查","PSC"),
    FSC_REPORT("fscReport", "船旗国监督检查","FSC"),
    RIGHTSHIP_REPORT("rightshipReport", "RightShip 检查","RightShip"),
    ;

    private final String code;

    private final String name;
    private final String nameEn;

    ExternalInspectionEnum(String code, String name, String nameEn) {
        this.code = code;
        this.name = name;
        this.nameEn = nameEn;
    }

    public String getCode() {
        return code;
    }
    public String getNameEn() {
        return nameEn;
    }

    public String getName() {
        return name;
    }

    public static ExternalInspectionEnum getByCode(String code) {
        for (ExternalInspectionEnum template : ExternalInspectionEnum.values()) {
            // The argument is the receiver here, so a null code throws NullPointerException, while
            // an unknown code returns null that callers must check.
            if (code.equals(template.code)) {
                return template;
            }
        }
        return null;
    }
}
