/*
 * Document status codes, plus a helper that derives a status from an effective date.
 */
package com.norredex.seacon.backend.hsqe.constants;

import java.time.LocalDate;

import lombok.Data;

@Data
public class DocumentConstant {

    /*
    更新中和没有生效日期都为此
     */
    public static final Integer STATUS_UPDATING = 0;

    /*
    等待生效
     */
    public static final Integer STATUS_WAITING = 1;

    /*
    已生效
     */
    public static final Integer STATUS_EFFECTIVE = 2;

    /*
    已失效
     */
    public static final Integer STATUS_INVALID = 3;

    /**
     * Returns 0 for null, 2 when the date is today or earlier, and otherwise 1. Example: tomorrow
     * gives 1. STATUS_INVALID is never produced here.
     */
    public static Integer calculateStatusByEffectiveDate(LocalDate effectiveDate) {
        if (effectiveDate == null) {
            return STATUS_UPDATING;
        }
        return !effectiveDate.isAfter(LocalDate.now()) ? STATUS_EFFECTIVE : STATUS_WAITING;
    }
}
