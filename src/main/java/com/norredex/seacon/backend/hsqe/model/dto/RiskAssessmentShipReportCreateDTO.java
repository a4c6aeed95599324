/*
 * Carries a save request for a ship risk report as a three-level tree: the report header, its
 * steps, each step's hazards, and each hazard's list of indicators. Lombok @Data generates
 * getters, setters, equals, hashCode and toString for the outer class and for both nested classes.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 保存船舶风险报告请求DTO
 */
@Data
public class RiskAssessmentShipReportCreateDTO implements Serializable {

    /**
     * Fixed serialization version; Java deserialization rejects a stream whose recorded value
     * differs.
     */
    private static final long serialVersionUID = 1L;

    /** 报表ID */
    private Long reportId;

    /** 报表头信息 */
    private RiskAssessmentShipReportDto report;

    /** 风险步骤列表 */
    private List<StepCreateDTO> stepList;

    /**
     * Step node of the request; all its fields are boxed or reference types, so any of them may be
     * null when not supplied.
     */
    @Data
    public static class StepCreateDTO {

        /** 步骤ID */
        private Long id;

        /** 关联模板步骤ID */
        private Long templateStepId;

        /** 排序 */
        private Integer sort;

        /** 数据来源 */
        private String dataSource;

        /** 步骤中文名称 */
        private String stepNameCn;

        /** 步骤英文名称 */
        private String stepNameEn;

        /** 风险事件列表 */
        private List<HazardCreateDTO> hazardList;
    }

    /**
     * Hazard node nested inside a step; stepId links it to its step separately from that nesting,
     * and its indicators reuse the shared indicator DTO.
     */
    @Data
    public static class HazardCreateDTO {

        /** 事件ID */
        private Long id;

        /** 关联模板事件ID */
        private Long templateHazardId;

        /** 所属步骤ID */
        private Long stepId;

        /** 数据来源 */
        private String dataSource;

        /** 风险指标列表 */
        private List<RiskAssessmentShipReportIndicatorDto> indicatorList;
    }

}
