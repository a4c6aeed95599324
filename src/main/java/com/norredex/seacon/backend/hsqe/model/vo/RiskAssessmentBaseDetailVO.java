/*
 * Holds a two-level tree of template detail for serialization: the outer object carries a list of
 * steps, each step carries its hazards, and each hazard carries rating values plus a list of
 * indicator DTOs. Lombok @Data generates getters, setters, equals, hashCode and toString for all
 * three classes.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentIndicatorDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 模板基本详情 VO
 * stepList 中 hazardList 带出指标
 */
@Data
public class RiskAssessmentBaseDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<BaseStepVO> stepList;

    @Data
    public static class BaseStepVO {
        private Long templateStepId;
        private String stepNameCn;
        private String stepNameEn;
        private Integer sort;
        /**
         * Field initializers set the default, so every new step reports "step" unless a setter
         * overwrites it.
         */
        private String itemType = "step";
        private List<BaseHazardVO> hazardList;
    }

    @Data
    public static class BaseHazardVO {
        private Long templateHazardId;
        private String name;
        private String nameEn;
        private String event;
        private String risk;
        /**
         * Defaults to "hazard", which tells hazard entries apart from step entries by value alone.
         */
        private String itemType = "hazard";

        private Integer maxRisk;
        private Integer severityPersonal;
        private Integer severityEnvironment;
        private Integer severityProperty;
        private Integer severityReputation;
        private Integer likelihood;
        private Integer existingPersonal;
        private Integer existingEnvironment;
        private Integer existingProperty;
        private Integer existingReputation;

        private List<RiskAssessmentIndicatorDto> indicatorList;
    }
}
