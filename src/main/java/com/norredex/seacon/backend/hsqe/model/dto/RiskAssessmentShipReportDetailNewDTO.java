/*
 * Returns a ship risk report for display as a tree of header, steps, hazards and indicators. Step
 * and hazard nodes each carry an itemType that a field initializer presets to "step" or "hazard",
 * so every node is labelled by kind even when no caller sets it. Lombok @Data adds accessors,
 * equals, hashCode and toString to all three classes.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 船舶风险报告详情新DTO
 */
@Data
public class RiskAssessmentShipReportDetailNewDTO implements Serializable {

    /**
     * Version id that Java deserialization checks against the stream.
     */
    private static final long serialVersionUID = 1L;

    /** 报表头信息 */
    private RiskAssessmentShipReportDto report;

    /** 风险步骤列表（每个步骤的 itemType 默认为 "step"） */
    private List<ReportStepDTO> stepList;

    /**
     * Step node for display; itemType holds "step" from construction and changes only through the
     * generated setItemType.
     */
    @Data
    public static class ReportStepDTO {
        /** 步骤ID */
        private Long id;

        /** 步骤中文名称 */
        private String stepNameCn;

        /** 步骤英文名称 */
        private String stepNameEn;

        /** 排序 */
        private Integer sort;

        /** 数据来源 */
        private String dataSource;

        /** 条目类型 */
        private String itemType = "step";

        /** 风险事件列表 */
        private List<StepHazardDTO> hazardList;
    }

    /**
     * Hazard node carrying Chinese and English names, event and risk texts, and two risk maxima,
     * maxRisk and shipMaxRisk, as nullable Integers; its itemType defaults to "hazard" in the same
     * way as the step's.
     */
    @Data
    public static class StepHazardDTO{
        /** 事件ID */
        private Long id;

        /** 所属步骤ID */
        private Long stepId;

        /** 事件/风险名称（中文） */
        private String name;

        /** 事件/风险名称（英文） */
        private String nameEn;

        /** 事件描述 */
        private String event;

        /** 风险描述 */
        private String risk;

        /** 数据来源 */
        private String dataSource;

        /** 条目类型 */
        private String itemType = "hazard";

        /** 最大风险值 */
        private Integer maxRisk;

        /** 船舶最大风险值 */
        private Integer shipMaxRisk;

        /** 指标列表 */
        private List<RiskAssessmentShipReportIndicatorDto> indicatorList;
    }

}
