/*
 * Constants for exercises: message ids, type codes, ship-shore review states and state ids, result
 * grades, template and file codes, user and role identifiers, and a helper that turns a cycle name
 * into a number of months. Apart from that helper, the class holds only static final values, so
 * there is no shared state or call order.
 */
package com.norredex.seacon.backend.hsqe.constants;

import java.util.HashMap;
import java.util.Map;

public class ExerciseConstant {

    // Schedule Message ID
    public static final String EXERCISE_NEW = "1001";
    /**
     * Ids 1001 to 1005 are numeric strings. The last two constants in this group are display
     * phrases instead.
     */
    public static final String EXERCISE_PENDING_Marine = "1002";
    public static final String EXERCISE_SCHEDULED = "1003";
    public static final String EXERCISE_COMPLETED = "1004";
    public static final String EXERCISE_PENDING = "1005";
    public static final String EXERCISE_DUE_IN_15_DAYS = "Due in 15 days";
    public static final String EXERCISE_OVERDUE = "Overdue";

    // TODO type type code 0：保存、1：计划信息、2：实际信息、3：打分信息
    public static final Integer EXERCISE_TYPE_SAVE = 0;
    public static final Integer EXERCISE_TYPE_SCHEDULED = 1;
    public static final Integer EXERCISE_TYPE_NEW = 2;
    public static final Integer EXERCISE_TYPE_PENDING = 3;
    // ship-shore 状态
    public static final Integer SHORE_NO_SUBMIT = 0;
    /**
     * Ship-shore states run from 0 to 7 in declaration order, with separate return and pass codes
     * at the DPA stage and separate pass and fail codes at the captain stage.
     */
    public static final Integer SHORE_SUBMIT = 1;
    public static final Integer SHORE_DPA_AUDIT = 2;
    public static final Integer SHORE_DPA_RETURN = 3;
    public static final Integer SHORE_DPA_PASS = 4;
    public static final Integer SHORE_CAPTAIN_APPROVE = 5;
    public static final Integer SHORE_CAPTAIN_PASS = 6;
    public static final Integer SHORE_CAPTAIN_NO_PASS = 7;

    /**
     * These string state ids in the 2000 range are distinct from the Integer states above.
     */
    public static final String SHORE_START_STATUS = "2001";
    public static final String SHORE_DPA_STATUS = "2002";
    public static final String SHORE_CAPTAIN_STATUS = "2003";
    public static final String SHORE_CAPTAIN_PASS_STATUS = "2004";

    // 演练结果
    public static final String EXERCISE_EXCELLENT = "Excellent";    //优秀
    public static final String EXERCISE_GOOD = "Good";              //良好
    public static final String EXERCISE_AVERAGE = "Average";        //一般
    public static final String EXERCISE_BAD = "Bad";               //不良

    // 演练频率
    public static int  getExerciseCycle(String exerciseCycle) {
        // A fresh HashMap is built on every call, and the lookup is exact and case-sensitive.
        // Example: "Yearly" gives 12, while "yearly", null or any unlisted text gives 0, so
        // callers must treat 0 as no known cycle.
        Map<String, Integer> cycleMap = new HashMap<>();
        cycleMap.put("Monthly", 1);
        cycleMap.put("2 Monthly", 2);
        cycleMap.put("3 Monthly", 3);
        cycleMap.put("6 Monthly", 6);
        cycleMap.put("Yearly", 12);

        return cycleMap.getOrDefault(exerciseCycle, 0);
    }

    // mould-code
    public static final String MOULD_CODE_PROJECT = "exerciseProject";
    public static final String MOULD_CODE_PLAN = "exercisePlan";
    public static final String MOULD_CODE_SINGLE_VESSEL = "singleVesselReport";
    public static final String MOULD_CODE_SHIP_SHORE = "shipShoreReport";
    // file-type
    public static final String FILE_SINGLE_VESSEL = "singleVessel";
    /**
     * The constant names differ (FILE_ versus ATTACHMENT_TYPE_), but both hold camel-case file
     * type codes.
     */
    public static final String ATTACHMENT_TYPE_SHORE = "shipShore";
    // 审核 mouldCode
    public static final String APPROVE_SINGLE_MOULD_CODE = "singleVesselExercise";
    public static final String APPROVE_SHORE_MOULD_CODE = "shipShoreExercise";

    public static final Integer SHIP_DRY_POWDER_ID = 1;
    public static final Integer SHIP_YUKA_ID = 8;

    public static final String WIN = "win";
    public static final String LINUX = "linux";

    /**
     * Long 0 and 1 tell ship messages apart from shore messages.
     */
    public static final Long SHIP_MESSAGE = 0L;
    public static final Long SHORE_MESSAGE = 1L;

    public static final String SHORE_FILE_ACTIONS_MODULE = "actions";
    public static final String SHORE_FILE_EVALUATION_MODULE = "evaluation";
    // 外部用户
    public static final String USER_ADMIN = "ADMIN";
    /**
     * ADMIN and ROOT are upper case, but tester is lower case; comparisons must match as written.
     */
    public static final String USER_ROOT = "ROOT";
    public static final String USER_TEST = "tester";



    // 角色标识符
    public static final String USER_GM = "general_manager_managing_company";
    /**
     * USER_GM is not the same string as AccidentConstant's general manager role. The marine
     * superintendent and captain codes equal the literals used there.
     */
    public static final String USER_MARINE = "marine_superintendent";
    public static final String USER_CAPTAIN = "captain";
    public static final String USER_DPA = "dpa";
    public static final String USER_CHIEF_OFFICER = "chief_officer";
    public static final String USER_CHIEF_ENGINEER = "chief_engineer";


}
