/*
 * Carries the input for creating a risk assessment base as a three-level tree: a template ID, its
 * ordered steps, each step's hazards, and each hazard's indicator list. Lombok generates the
 * accessors for every level. The itemType fields start as "step" and "hazard", so each node
 * records its level unless a caller overwrites it.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. equals compares stepList
 * element by element, and each step's equals in turn compares its hazards.
 */
@Data
public class RiskAssessmentBaseCreateDTO implements Serializable {
    /**
     * A fixed ID keeps serialized forms compatible across recompiles. Changing it makes older
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /** 所属模板ID */
    private Long templateId;

    /** 步骤列表 */
    private List<BaseStepCreateDTO> stepList;

    /** 作业步骤 DTO */
    @Data
    public static class BaseStepCreateDTO {
        /** 步骤 ID */
        private Long id;

        /** 中文步骤名称 */
        private String stepNameCn;

        /** 英文步骤名称 */
        private String stepNameEn;

        /** 排序 */
        private Integer sort;

        /** 默认值："step" */
        private String itemType = "step";

        /** 该步骤下的危害因素列表 */
        private List<BaseHazardCreateDTO> hazardList;
    }

    /** 危害因素 DTO */
    @Data
    public static class BaseHazardCreateDTO {
        /** 危害因素 ID */
        private Long id;

        /** 危险源名称 */
        private String name;

        /** 事件 */
        private String event;

        /** 风险描述 */
        private String risk;

        /** 默认值："hazard" */
        private String itemType = "hazard";

        /** 最大风险等级 */
        private Integer maxRisk;

        /** 人员严重度 */
        private Integer severityPersonal;

        /** 环境严重度 */
        private Integer severityEnvironment;

        /** 财产严重度 */
        private Integer severityProperty;

        /** 声誉严重度 */
        private Integer severityReputation;

        /** 可能性 */
        private Integer likelihood;

        /** 现有措施：人员 */
        private Integer existingPersonal;

        /** 现有措施：环境 */
        private Integer existingEnvironment;

        /** 现有措施：财产 */
        private Integer existingProperty;

        /** 现有措施：声誉 */
        private Integer existingReputation;

        /** 指标列表 */
        private List<RiskAssessmentIndicatorDto> indicatorList;
    }
}
