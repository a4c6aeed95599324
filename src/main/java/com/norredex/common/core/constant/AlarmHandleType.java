package com.norredex.common.core.constant;

/**
 * How an alarm message is applied.
 */
public class AlarmHandleType {

    /** Create the changed alarms and restore the listed ones (the default). */
    public static final Integer ALARMS = 0;

    /** Replace all alarms of one alarm type, across all ships. */
    public static final Integer TYPE_SECTION = 1;

    /** Replace the alarms of one alarm type for one ship. */
    public static final Integer SHIP_TYPE_SECTION = 2;

    private AlarmHandleType() {
    }
}
