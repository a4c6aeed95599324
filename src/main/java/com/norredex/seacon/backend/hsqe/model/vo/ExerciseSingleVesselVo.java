/*
 * Holds one vessel's record of a drill exercise as a Lombok @Data value object: the planned month,
 * the actual start and stop dates, the location and weather, cargo, participants, the evaluations,
 * the approval status and a memo. Jackson writes and reads the plan time as year and month only
 * ("yyyy-MM") and the two actual dates as "yyyy-MM-dd".
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * @description: ExerciseSingleVesselVo
 **/
@Data
public class ExerciseSingleVesselVo {

    private Long id;

    /*事件id*/
    private Long exerciseId;

    /*演练项目模块码*/
    private String exerciseModuleCode;

    /*船舶id*/
    private Long vesselId;

    /*演练项目*/
    private Long drillItem;

    /*演练项目计划时间*/
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    private YearMonth exercisePlanTime;

    /*演练实际开始时间*/
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStartTime;

    /*演练实际结束时间*/
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStopTime;

    /*船位置*/
    private String shipLocation;

    /*演练地点*/
    private String drillLocation;

    /*天气/海况*/
    private String weatherSeaCondition;

    /*相关培训报告*/
    private String relatedTrainingReport;

    /*货物种类*/
    private String cargo;

    /*演练详情*/
    private String exerciseDetails;

    /*船方人员*/
    private String vesselParticipants;

    /*DRILL COMMANDER意见*/
    private String drillEvaluation;

    /*drill evaluation*/
    private String evaluation;

    /*审批状态*/
    private Integer approvalStatus;

    /*operation记录备忘*/
    private String operationMemo;

    /*状态*/
    private String status;

}
