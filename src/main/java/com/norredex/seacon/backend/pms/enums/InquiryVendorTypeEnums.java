package com.norredex.seacon.backend.pms.enums;

public enum InquiryVendorTypeEnums {
    /**
     * INITIAL is 0 and ADDITIONAL is 1, and only these codes resolve to a name.
     */
    INITIAL(0, "Initial"),
    ADDITIONAL(1, "Additional");

    private final Integer code;
    private final String name;


    InquiryVendorTypeEnums(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Null and unknown codes both return null rather than throwing.
     */
    public static String getNameByCode(Integer code){
        if(code == null){
            return null;
        }

        for (InquiryVendorTypeEnums status : InquiryVendorTypeEnums.values()){
            if(status.getCode().equals(code)){
                return status.getName();
            }
        }
        return null;
    }
}
