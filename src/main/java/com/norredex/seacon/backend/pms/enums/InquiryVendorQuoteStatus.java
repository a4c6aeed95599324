package com.norredex.seacon.backend.pms.enums;

public enum InquiryVendorQuoteStatus {

    /**
     * 未发送
     */
    NOT_SEND(0, "Not Send"),

    /**
     * The label is also what getNameByCode returns, so keep it display-ready.
     */
    NOT_QUOTED(1, "Not Quoted"),
    /**
     * 已报价
     */
    QUOTED(2, "Quoted"),

    DECLINE_INQUIRY(3, "Decline Inquiry");

    private final Integer code;
    private final String name;

    InquiryVendorQuoteStatus(Integer code, String name) {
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
     * Returns the English label, or null for a null or unknown code.
     */
    public static String getNameByCode(Integer code){
        if(code == null){
            return null;
        }

        for (InquiryVendorQuoteStatus status : InquiryVendorQuoteStatus.values()){
            if(status.getCode().equals(code)){
                return status.getName();
            }
        }
        return null;
    }
}
