/*
 * Mutable holder for the corrective and preventive action recorded against one deficiency, tied to
 * it by reportId and deficiencyId; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class InspectionNcDeficiencyActionDto {
    private Long id;
    private String reportId;
    private Long deficiencyId;
    private String correctActionType;
    /**
     * LocalDateTime carries no time zone or offset.
     */
    private LocalDateTime rectifyTime;
    private String correctActionDescription;
    private String disposalSituation;
    private String correctActionReview;
    private String correctActionResult;
    private String correctActionComment;
    private String preventActionMethod;
    private String preventActionDescription;
    private String preventActionType;
}
