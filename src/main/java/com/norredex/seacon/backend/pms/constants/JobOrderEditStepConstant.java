/*
 * Integer step numbers, 1 to 5, for the stages of creating or editing a job order, from EDIT_RA_WP
 * to EDIT_ATTACHMENT.
 */
package com.norredex.seacon.backend.pms.constants;

/**
 * @ClassName JobOrderEditStepConstant
 * @Description 创建工单的步骤
 */
public class JobOrderEditStepConstant {

    public static final int EDIT_RA_WP = 1;
    public static final int EDIT_DETAIL = 2;
    public static final int EDIT_SPARE_PART = 3;
    public static final int EDIT_SMS =4;
    public static final int EDIT_ATTACHMENT = 5;

}
