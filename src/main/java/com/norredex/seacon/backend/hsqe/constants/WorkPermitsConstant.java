/*
 * Shared constants for work permits: Integer status codes for a permit's life from draft (0)
 * through under review (1) and rejected (2) to done (3), yes/no flags in which yes is 0 and no is
 * 1, online/offline flags in which online is 0, and String codes naming the work permit form
 * templates. The values are boxed Integer objects, so comparisons should use equals rather than
 * ==.
 */
package com.norredex.seacon.backend.hsqe.constants;

/**
 * 工作许可常量类
 *
 */
public class WorkPermitsConstant {

    /**
     * 状态：草稿
     */
    public static final Integer DRAFT = 0;

    /**
     * 状态：审批中
     */
    public static final Integer UNDER_REVIEW = 1;

    /**
     * 状态：驳回
     */
    public static final Integer REJECT = 2;

    /**
     * 状态：完成
     */
    public static final Integer DONE = 3;

    /**
     * 是
     */
    public static final Integer YES = 0;

    /**
     * 否
     */
    public static final Integer NO = 1;

    /**
     * 在线状态
     */
    public static final Integer ON_LINE = 0;

    /**
     * 离线状态
     */
    public static final Integer OFF_LINE = 1;

    /**
     * 工作许可单模板
     */
    public static final String WORK_PERMIT_FORM_CABIN_FULL = "workPermitHotWorkByCabinDepartment";
    /**
     * Hot-work template codes come as a deck and a cabin form at each level: whole department here
     * and above, then captain, chief officer (deck only) and chief engineer (cabin only).
     */
    public static final String WORK_PERMIT_FORM_DECK_FULL = "workPermitHotWorkByDeckDepartment";
    public static final String WORK_PERMIT_FORM_CAPTAIN_DECK = "workPermitHotWorkCaptainDeck";
    public static final String WORK_PERMIT_FORM_CAPTAIN_CABIN = "workPermitHotWorkCaptainCabin";
    public static final String WORK_PERMIT_CHIEF_OFFICER_DECK = "workPermitHotWorkChiefOfficerDeck";
    public static final String WORK_PERMIT_FORM_CHIEF_ENGINEER_CABIN = "workPermitHotWorkChiefEngineerCabin";
    /**
     * Each code and its -1 variant are separate strings, so an exact match on one never matches
     * the other.
     */
    public static final String WORK_PERMIT_FORM_PIPE_PRESSURE_CONTAINER = "SSC043401";
    public static final String WORK_PERMIT_FORM_PIPE_PRESSURE_CONTAINER_1 = "SSC043401-1";
    public static final String WORK_PERMIT_FORM_ELECTRICAL = "SSC042101";
    public static final String WORK_PERMIT_FORM_ELECTRICAL_1 = "SSC042101-1";
    public static final String WORK_PERMIT_FORM_HEAVY_LIFTING = "SSC032514";
    public static final String WORK_PERMIT_FORM_SMALL_BOAT = "SSC032513";
    public static final String WORK_PERMIT_FORM_COLD_WORK = "SSC031802";
    public static final String WORK_PERMIT_FORM_HOT_WORK = "SSC031801";
    public static final String WORK_PERMIT_FORM_CLOSED_SPACE_ENTRY = "SSC021801";


}
