/*
 * Stores the corrective and preventive action details for one deficiency: the type of correction,
 * the rectify time, its review, result and comment, and the preventive method and description.
 * reportId is a String while deficiencyId is a Long, as in the other deficiency tables. Setters
 * here are not chained.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InspectionDeficiencyAction row of table hsqe_inspection_deficiency_action.
 */
@TableName("hsqe_inspection_deficiency_action")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionDeficiencyActionEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportId;

    private Long deficiencyId;

    private String correctActionType;

    private LocalDateTime rectifyTime;

    private String correctActionDescription;

    private String disposalSituation;

    private String correctActionReview;

    private String correctActionResult;

    private String correctActionComment;

    private String preventActionMethod;

    private String preventActionDescription;
}
