/*
 * Serializable Lombok data class for one inspection report item detail, with generated accessors.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * InspectionReportItemDetailDto
 */
@Data
public class InspectionReportItemDetailDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long configId;

    private String reportId;

    /**
     * A boxed Integer, so it stays null when unset rather than 0.
     */
    private Integer serialNo;

    private String inspectionProperty;

    private String inspectionResult;

    private String remark;

    private String inspectionType;
}
