/*
 * Plain Lombok data holder for one corrective and preventive action record on a deficiency; @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class InspectionNcDeficiencyActionVo
{
    private Long id;

    private String reportId;

    private Long deficiencyId;

    private String correctActionType;

    /**
     * LocalDateTime has no zone or offset, so the writer and the reader must agree on the zone.
     */
    private LocalDateTime rectifyTime;

    private String correctActionDescription;

    private String disposalSituation;

    private String correctActionReview;

    private String correctActionResult;

    private String correctActionComment;

    private String preventActionMethod;

    private String preventActionDescription;
}
