/*
 * Holds a two-level tree of risk assessment data: a list of steps, each holding a list of hazards,
 * and each hazard holding its own indicator list, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class RiskAssessmentBaseDetailNewDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<BaseStepDTO> stepList;

    @Data
    public static class BaseStepDTO  {
        private Long id;
        private String stepNameCn;
        private String stepNameEn;
        private Integer sort;
        /**
         * Preset so each step object reports the kind "step" unless a setter replaces it; hazards
         * use "hazard" the same way.
         */
        private String itemType = "step";
        private List<BaseHazardDTO> hazardList;
    }

    @Data
    public static class BaseHazardDTO  {
        private Long id;
        private String name;
        private String event;
        private String risk;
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
