/*
 * Summarises one voyage for an office view: vessel, voyage number, departure and arrival points,
 * distance and flag state. It also carries two permission flags.
 */
package com.norredex.seacon.backend.operation.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

@Data
public class VoyagePlanOfficeDto {
    private Long id;
    private String vesselId;
    private String vesselName;
    private String vesselNameEn;
    private String voyageNo;
    private String departurePort;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date departureDateTime;
    private String arrivalPort;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date arrivalDateTime;
    private String distanceTravelled;
    private String flagStateName;
    /**
     * As primitives, both flags default to false when unset and can never be null.
     */
    private boolean canView;
    private boolean canEdit;
}
