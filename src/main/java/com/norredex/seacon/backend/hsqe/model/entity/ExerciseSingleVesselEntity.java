/*
 * Maps a row of the exercise_single_vessel table for MyBatis-Plus, with Lombok generating
 * accessors and equality, and Jackson writing its date fields as formatted strings.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.time.LocalDate;
import java.time.YearMonth;

@Data
@TableName("exercise_single_vessel")
public class ExerciseSingleVesselEntity extends BaseEntity {
    /**
     * The database assigns this key on insert, so it stays null until the row is saved.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private Long exerciseId;

    private String exerciseModuleCode;

    private Long vesselId;

    private Long drillItem;

    /**
     * The plan time has only month precision, so its JSON form has no day part, unlike the start
     * and stop dates below.
     */
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    private YearMonth exercisePlanTime;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStartTime;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStopTime;

    private String shipLocation;
    private String drillLocation;
    private String weatherSeaCondition;
    private String relatedTrainingReport;
    private String cargo;
    private String exerciseDetails;
    private String vesselParticipants;
    private String drillEvaluation;
    private String evaluation;
    private Integer approvalStatus;
    private String operationMemo;
    private String status;
}
