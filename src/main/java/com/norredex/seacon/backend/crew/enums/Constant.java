/*
 * Holds shared string keys, task and message identifiers, and the file names of the cargo and
 * tanker assessment forms used across the crew module; the class cannot be instantiated.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 常量类
 */
public class Constant {

    /**
     * 私有构造，防止实例化
     */
    private Constant() {}

    public static final String CREW_RANK = "crew_rank";

    /**
     * 控制待办推送
     */
    public static final String CONTROL_TO_DO_PUSH_NOTIFICATIONS = "control_to_do_push_notifications";

    /**
     * The four record-kind keys follow a crew_..._info pattern. As compile-time String constants
     * they are copied into the classes that use them, so changing one needs those classes
     * recompiled.
     */
    public static final String EVALUATE = "crew_evaluate_info";
    public static final String INTERVIEW = "crew_interview_info";
    public static final String MONTHLY = "crew_monthly_report_info";
    public static final String INJURY = "crew_injury_illness_info";


    /**
     * Unlike the String keys, these Long ids are boxed and are not compile-time constants, so
     * callers read them at run time rather than copying them in.
     */
    public static final Long MONTHLY_TASK_ID = 58L;
    public static final Long MONTHLY_MESSAGE_ID = 67L;
    public static final Long EVALUATE_TASK_ID = 73L;
    public static final Long HandoverTaskId = 74L;
    public static final Long QUARTER_EVALUATE_TASK_ID = 89L;
    public static final Long QUARTER_EVALUATE_MSG_ID = 90L;
    /**
     * Must match the file names in CargoEvaluateRankFileEnum character for character, double space
     * included, for getByFileName to resolve them.
     */
    public static final String CARGO_EVALUATION_OF_DECK_OFFICER = "SSB0305 驾驶员考核表 Evaluation of  Deck Officer.xls";

    public static final String CARGO_EVALUATION_OF_ENGINEER = "SSB0306 轮机员考核表 Evaluation of Engineer.xls";

    public static final String CARGO_EVALUATION_OF_RATINGS = "SSB0307 普通船员考核表 Evaluation of Ratings.xls";

    public static final String CREW_SUPERINTENDENT = "crew_superintendent";

    public static final String TECHNICAL_MANAGE = "technical_manage";

    public static final String TECHNICAL_SUPERINTENDENT = "technical_superintendent";

    public static final String TANKER_EVALUATION_OF_ELECTRICIAN = "油化电机员评价.xlsx";

    public static final String TANKER_EVALUATION_OF_SAILOR = "油化水手评价.xlsx";

    public static final String TANKER_EVALUATION_OF_MACHINIST = "油化机工评价.xlsx";

    public static final String TANKER_EVALUATION_OF_DECK_CADET = "油化甲板实习生评价.xlsx";

    public static final String CREW_EVALUATE_INFO_SERVICE = "crewEvaluateInfoService";

    public static final String CREW_CHANGE_SHIFTS_INFO_SERVICE = "crewChangeShiftsInfoService";

    public static final String OTHERTRAINING = "other_training";
}
