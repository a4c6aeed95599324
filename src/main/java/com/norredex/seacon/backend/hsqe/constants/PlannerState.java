/*
 * Planner states as boxed Integer codes 0 to 8 with no gaps, OPEN first and CANCELLED last.
 * Compare them with equals, not ==.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class PlannerState {

    public final static Integer OPEN = 0;

    public final static Integer DUE_IN_30_DAYS = 1;

    public final static Integer DUE_IN_15_DAYS = 2;

    public final static Integer PENDING_EXTENSION = 3;

    public final static Integer EXTENSION = 4;

    public final static Integer ASSIGNED_REPORT = 5;

    public final static Integer COMPLETED = 6;

    public final static Integer OVERDUE = 7;

    public final static Integer CANCELLED = 8;


}
