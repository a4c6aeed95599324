/*
 * Holds a report save request as a tree rather than a flat list: report id and body, then steps,
 * each step holding its hazards, and each hazard holding its indicator items. Step and hazard
 * nodes start with itemType set to "step" or "hazard", so a node keeps that level tag unless
 * incoming data overwrites it. Each hazard scores personal safety, environment, property and
 * reputation twice, as the initial consequence and after existing measures, alongside likelihood,
 * inherent risk and ship-adjusted risk. Lombok @Data generates getters, setters, equals, hashCode
 * and toString for the outer class and both nested classes.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 风险评估报告保存DTO（新版）
 * 前端传递树形结构数据
 */
@Data
public class RiskAssessmentShipReportSaveNewDTO implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts recompiled builds of this class as the same version
     * while its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 报告ID */
    private Long reportId;

    /** 报告主体信息 */
    private RiskAssessmentShipReportDto report;

    /** 风险评估树形结构步骤列表 */
    private List<ReportStepDTO> stepList;

    /**
     * 报告步骤DTO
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
        /** 节点类型 */
        private String itemType = "step";
        /** 步骤下的危害项列表 */
        private List<StepHazardDTO> hazardList;
    }

    /**
     * 步骤下的危害项DTO（含影响项树形结构）
     */
    @Data
    public static class StepHazardDTO {
        /** 危害项ID */
        private Long id;
        /** 所属步骤ID */
        private Long stepId;
        /** 危害项名称（中文） */
        private String name;
        /** 危害项名称（英文） */
        private String nameEn;
        /** 事件描述（中文） */
        private String event;
        /** 风险描述（中文） */
        private String risk;
        /** 数据来源 */
        private String dataSource;
        /** 节点类型 */
        private String itemType = "hazard";
        /** 固有风险值 */
        private Integer maxRisk;
        /** 船舶调整后风险值 */
        private Integer shipMaxRisk;
        /** 人员安全-初始后果 */
        private Integer severityPersonal;
        /** 环境-初始后果 */
        private Integer severityEnvironment;
        /** 企业财产-初始后果 */
        private Integer severityProperty;
        /** 企业声誉-初始后果 */
        private Integer severityReputation;
        /** 环境-现有措施后 */
        private Integer existingEnvironment;
        /** 人员安全-现有措施后 */
        private Integer existingPersonal;
        /** 企业财产-现有措施后 */
        private Integer existingProperty;
        /** 企业声誉-现有措施后 */
        private Integer existingReputation;
        /** 可能性 */
        private Integer likelihood;
        /** 影响项列表（树形结构） */
        private List<RiskAssessmentShipReportIndicatorDto> indicatorList;
    }
}
