/*
 * Holds one risk assessment ship report with its steps, each step holding its hazards and each
 * hazard holding its indicator rows, as a single tree for callers. Lombok's @Data generates the
 * accessors, equals, hashCode and toString for the outer and nested classes alike.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportIndicatorDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class RiskAssessmentShipReportDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 报告信息
     */
    private RiskAssessmentShipReportDto report;

    /**
     * 步骤列表
     */
    private List<ReportStepVO> stepList;

    @Data
    public static class ReportStepVO {
        private Long id;
        private String stepNameCn;
        private String stepNameEn;
        private Integer sort;
        private String dataSource;
        /**
         * Defaults to "step" so that a consumer of the mixed step and hazard tree can tell node
         * kinds apart without checking other fields; a setter can still overwrite it.
         */
        private String itemType = "step";
        private List<StepHazardVO> hazardList;
    }

    @Data
    public static class StepHazardVO {
        private Long id;
        private Long stepId;
        private String name;
        private String nameEn;
        private String event;
        private String risk;
        private String dataSource;
        /**
         * Defaults to "hazard", the counterpart of the step nodes' "step" marker.
         */
        private String itemType = "hazard";
        private Integer maxRisk;
        private Integer shipMaxRisk;
        private List<RiskAssessmentShipReportIndicatorDto> indicatorList;
    }
}
