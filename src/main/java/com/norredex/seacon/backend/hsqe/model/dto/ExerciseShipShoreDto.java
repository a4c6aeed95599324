/*
 * Lombok-generated data holder for one ship-shore exercise record. It points to the exercise,
 * vessel, project and department by id, and carries the planned month, start and stop days, and
 * free-text report fields. Jackson's @JsonFormat patterns decide how the three date fields are
 * written to and read from JSON.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;
import java.time.YearMonth;

@Data
public class ExerciseShipShoreDto {
    private Long id;

    private Long exerciseId;

    //演练船
    private Long exerciseVesselId;

    /**
     * The plan is kept to year and month only, so the JSON text has no day part.
     */
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    private YearMonth exercisePlanTime;

    //项目
    private Long exerciseProjectId;

    private Long exerciseDeptId;
    private String exerciseShipPosition;
    /**
     * Start and stop share a day-level pattern, so JSON input must use this exact layout for both.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStartTime;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate exerciseStopTime;

    private String drillLocation;

    private String weatherSeaCondition;

    private String relatedTrainingReport;

    private String exerciseContents;

    private String emergencySituation;

    private String actionsFileName;

    private String vesselParticipants;

    private String officeParticipants;

    private String evaluationImprovement;

    private String reviewResponse;

    private Integer approvalStatus;

    private String status;

}
