/*
 * Mutable holder for one cause recorded against a deficiency; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

@Data
public class InspectionNcDeficiencyCauseDto {
    private Long id;
    private String reportId;
    private Long deficiencyId;
    private String cause;
    private String subCause;
    private Long causeId;
    private Long subCauseId;
    private String remark;
    private String causeType;
}
