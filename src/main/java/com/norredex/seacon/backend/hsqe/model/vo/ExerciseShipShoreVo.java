/*
 * Carries one ship-shore exercise record as a plain data object. Lombok @Data generates its
 * getters, setters, equals, hashCode and toString. Jackson writes the plan time as a year-month
 * string and the start and stop dates as year-month-day strings.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;
import java.time.YearMonth;

@Data
public class ExerciseShipShoreVo {
    /**
     * The ids are boxed Long, so an unset id stays null rather than zero.
     */
    private Long id;

    private Long exerciseId;

    private Long exerciseVesselId;


    /**
     * Holds only a year and month, with no day, so JSON reads and writes it as a four-digit year,
     * a dash and a two-digit month.
     */
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    private YearMonth exercisePlanTime;

    private Long exerciseProjectId;


    private Long exerciseDeptId;

    private String exerciseShipPosition;

    /**
     * 演练开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStartTime;

    /**
     * 演练结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStopTime;

    /**
     * 演练位置
     */
    private String drillLocation;

    /**
     * 气象海况
     */
    private String weatherSeaCondition;

    /**
     * 关联培训报告文件
     */
    private String relatedTrainingReport;

    /**
     * 演练内容
     */
    private String exerciseContents;

    /**
     * 突发情况
     */
    private String emergencySituation;

    /**
     * 处置行动报告文件名
     */
    private String actionsFileName;

    /**
     * 参与人员-船上
     */
    private String vesselParticipants;

    /**
     * 参与人员-公司
     */
    private String officeParticipants;

    /**
     * 评价与改进
     */
    private String evaluationImprovement;

    /**
     * 问题回复
     */
    private String reviewResponse;


    private Integer approvalStatus;

    private String status;
}
