/*
 * Integer flags for notices, each group a 0/1 pair. Some pairs run opposite to a yes/no reading: 0
 * means it is the safety quality center and 1 that it is not, and 0 marks a ship while 1 marks a
 * department.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class NoticeConstant {
    public final static Integer IS_SAFETY_QUALITY_CENTER = 0;
    public final static Integer NOT_SAFETY_QUALITY_CENTER = 1;

    public final static Integer FILE_AS_SEND = 0;
    public final static Integer FILE_AS_FEEDBACK = 1;

    public final static Integer IS_NOT_SEND_STATUS = 0;
    public final static Integer IS_SEND_STATUS = 1;

    public final static Integer UNFINISHED = 0;
    public final static Integer DONE = 1;

    public final static Integer IS_SHIP = 0;
    public final static Integer IS_DEPT = 1;

    public final static Integer IS_NOT_FEEDBACK_STATUS = 0;
    public final static Integer IS_FEEDBACK_STATUS = 1;

    public final static String NOTICE_CIRCULAR_TYPE = "notice_circular_type";
}
