/*
 * Defines the time units used by job schedules and derives dates from them. getNextDueDate moves a
 * last-done date forward by an interval, and getToleranceDate widens a due date into a window of
 * equal width on each side. Both resolve the unit through getByCode. Both return the input date
 * unchanged when the code is unknown or the unit is HOUR, which has no date step here.
 */
package com.norredex.seacon.backend.pms.enums;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

public enum FrequencyEnum {

    MONTH(1, "Month"),

    YEAR(2, "Year"),

    DAYS(3, "Day"),

    WEEKS(4, "Week"),

    HOUR(5, "Hour");


    private final Integer code;
    private final String desc;

    FrequencyEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    /**
     * A null code is rejected up front because the loop compares with the stored code as receiver;
     * unknown codes also yield null.
     */
    public static FrequencyEnum getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (FrequencyEnum status : FrequencyEnum.values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Example: frequency 1 (MONTH) with interval 3 returns the date three months after
     * lastDoneDate. plusMonths clamps to the last valid day, so the 31st plus one month can land
     * on the 30th.
     */
    public static LocalDate getNextDueDate(Integer frequency, Integer jobInterval, LocalDate lastDoneDate) {
        FrequencyEnum fEnum = FrequencyEnum.getByCode(frequency);
        if (fEnum == null) {
            return lastDoneDate;
        }
        switch (fEnum) {
            case DAYS:
                return lastDoneDate.plusDays(jobInterval);
            case WEEKS:
                return lastDoneDate.plusWeeks(jobInterval);
            case MONTH:
                return lastDoneDate.plusMonths(jobInterval);
            case YEAR:
                return lastDoneDate.plusYears(jobInterval);
            default:
                return lastDoneDate;
        }
    }

    /**
     * Always returns a two-element list of start and end. When any argument is null, both entries
     * are null. When the unit is unknown or HOUR, both equal nextDueDate.
     */
    public static List<LocalDate> getToleranceDate(Integer toleranceFrequency, Integer tolerancePeriod, LocalDate nextDueDate) {
        if (toleranceFrequency == null || tolerancePeriod == null || nextDueDate == null) {
            return Arrays.asList(null, null);
        }
        LocalDate startDate;
        LocalDate endDate;
        FrequencyEnum frequencyEnum = getByCode(toleranceFrequency);
        if (frequencyEnum == null) {
            return Arrays.asList(nextDueDate, nextDueDate);
        }

        switch (frequencyEnum){
            // Example: unit 3 (DAYS) with period 5 gives a window from five days before to five
            // days after the due date, eleven days counting both ends.
            case DAYS:
                startDate = nextDueDate.minusDays(tolerancePeriod);
                endDate = nextDueDate.plusDays(tolerancePeriod);
                return Arrays.asList(startDate, endDate);
            case WEEKS:
                startDate = nextDueDate.minusWeeks(tolerancePeriod);
                endDate = nextDueDate.plusWeeks(tolerancePeriod);
                return Arrays.asList(startDate, endDate);
            case MONTH:
                startDate = nextDueDate.minusMonths(tolerancePeriod);
                endDate = nextDueDate.plusMonths(tolerancePeriod);
                return Arrays.asList(startDate, endDate);
            case YEAR:
                startDate = nextDueDate.minusYears(tolerancePeriod);
                endDate = nextDueDate.plusYears(tolerancePeriod);
                return Arrays.asList(startDate, endDate);
            default:
                return Arrays.asList(nextDueDate, nextDueDate);
        }
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
