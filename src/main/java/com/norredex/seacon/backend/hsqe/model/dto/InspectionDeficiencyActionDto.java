/*
 * Holds the corrective and preventive action for one inspection deficiency, tied to its report by
 * the string reportId and to the deficiency by deficiencyId; InspectionDeficiencyInfoDto carries
 * one as actionDto.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode over every field; rectifyTime has no time zone.
 */
@Data
public class InspectionDeficiencyActionDto {
    /**
     * id
     */
    private Long id;

    /**
     * 报告ID
     */
    private String reportId;

    /**
     * 缺陷表id
     */
    private Long deficiencyId;

    /**
     * 整改措施类别
     */
    private String correctActionType;

    /**
     * 整改完成日期
     */
    private LocalDateTime rectifyTime;

    /**
     * 纠正措施描述
     */
    private String correctActionDescription;

    /**
     * 处置情况
     */
    private String disposalSituation;

    /**
     * 整改措施检查情况
     */
    private String correctActionReview;

    /**
     * 整改措施完成情况
     */
    private String correctActionResult;

    /**
     * 整改措施备注
     */
    private String correctActionComment;

    /**
     * 预防措施
     */
    private String preventActionMethod;

    /**
     * 预防措施描述
     */
    private String preventActionDescription;
}
