/*
 * Integer department codes, 1 and 2, the same two values JobPlanExportBuffer accepts.
 */
package com.norredex.seacon.backend.pms.constants;

public class DepartmentConstants {
    /**
     * 部门甲板值 1：
     */
    public static final Integer DEPT_TYPE_DECK = 1;

    /**
     * 部门舱室值 2：
     */
    public static final Integer DEPT_TYPE_CABIN = 2;
}
