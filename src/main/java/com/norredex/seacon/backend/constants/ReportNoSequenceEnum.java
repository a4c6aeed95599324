/*
 * Report-number prefixes paired with the digit count of each sequence part: RA uses five digits,
 * and REPAIR uses the code WX with four digits.
 */
package com.norredex.seacon.backend.constants;

public enum ReportNoSequenceEnum {

    /** RA */
    RA("RA", 5),

    /** WX */
    REPAIR("WX", 4),

    ;

    private final String code;

    /** 序号位数 */
    private final int seqLength;

    ReportNoSequenceEnum(String code, int seqLength) {
        this.code = code;
        this.seqLength = seqLength;
    }

    public String getCode() {
        return code;
    }

    public int getSeqLength() {
        return seqLength;
    }

}
