/*
 * MyBatis-Plus row mapping for hsqe_accident, the accident report with ship, ports, times,
 * reporter, type and level, opinions, approval routing and follow-up fields; Lombok adds
 * accessors, chaining setters, and equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident table (accident report).
 */
@TableName("hsqe_accident")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long shipId;
    private String reportNo;
    /**
     * departurePortId and destinationPortId are Strings while shipId is a Long.
     */
    private String departurePortId;
    private String destinationPortId;
    /**
     * occurTime and reportTime are LocalDateTime but endTime is a String, so they cannot be
     * compared without parsing.
     */
    private LocalDateTime occurTime;
    private String occurPlace;
    private String endTime;
    private LocalDateTime reportTime;
    private Long reporterId;
    private String reporterRoleCode;
    private String departmentType;
    private String accidentType;
    private String accidentLevel;
    private Integer detainedDays;
    private String emergencyProcessingReview;
    private String emergencyResponseAssessment;
    private String causeOpinion;
    private String correctiveOpinion;
    private String departmentManagerOpinion;
    private String generalManagerOpinion;
    private String createRoleCode;
    private String subModuleCode;
    private String nextApproveRole;
    private String accidentStatus;
    private Integer sort;
    /**
     * followUpAction and lessonLearn each come as a value, a String id and a status column.
     */
    private String followUpAction;
    private String followUpActionId;
    private String followUpActionStatus;
    private String lessonLearn;
    private String lessonLearnId;
    private String lessonLearnStatus;
}
