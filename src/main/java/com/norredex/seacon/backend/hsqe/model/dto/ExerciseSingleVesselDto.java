package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * 单船演练数据对象
 *
 */
@Data
public class ExerciseSingleVesselDto {

    /**
     * 单船演练ID
     */
    private Long id;

    /**
     * 关联的演练ID
     */
    private Long exerciseId;

    /**
     * 关联的演练模块编码
     */
    private String exerciseModuleCode;

    /**
     * 船舶id
     */
    private Long vesselId;

    /**
     * 演习项目
     */
    private Long drillItem;

    /**
     * 演练计划时间
     */
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    private YearMonth exercisePlanTime;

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
     * 船舶位置
     */
    private String shipLocation;

    /**
     * 演练地点
     */
    private String drillLocation;

    /**
     * 天气/海况
     */
    private String weatherSeaCondition;

    /**
     * 相关培训报告
     */
    private String relatedTrainingReport;

    /**
     * 货物（情况）
     */
    private String cargo;

    /**
     * 演习策划说明
     */
    private String exerciseDetails;

    /**
     * 参与演练人员
     */
    private String vesselParticipants;

    /**
     * 演习评估
     */
    private String drillEvaluation;

    /**
     * 评价
     */
    private String evaluation;

    /**
     * 审批状态
     */
    private Integer approvalStatus;

    /**
     * 操作说明
     */
    private String operationMemo;

    /**
     * 状态
     */
    private String status;
}
