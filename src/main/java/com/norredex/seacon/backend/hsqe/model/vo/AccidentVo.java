/*
 * A serializable view of one accident report that carries the report's own fields together with
 * its detail, causes, actions, victims, investigation team, attachments and case closure, so one
 * object holds the whole report; canEdit and canExport are plain Booleans that stay null until
 * set.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

/**
 * View of an accident report.
 */
@Data
public class AccidentVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long shipId;
    private String reportNo;
    private String departurePortId;
    private String destinationPortId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime occurTime;
    private String occurPlace;
    /**
     * endTime is a String, unlike occurTime and reportTime, so Jackson applies no date pattern to
     * it.
     */
    private String endTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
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
     * createBy and updateBy are Strings here, while several other views in this package use Long
     * for them.
     */
    private String createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private String updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private String followUpAction;
    private String followUpActionId;
    private String followUpActionStatus;
    private String lessonLearn;
    private String lessonLearnId;
    private String lessonLearnStatus;
    private String masterSignUrl;
    private Boolean canEdit;
    private Boolean canExport;
    private AccidentDetailVo accidentDetail;
    private List<AccidentCauseVo> accidentCauses;
    private List<AccidentActionVo> accidentActions;
    private List<AccidentVictimVo> accidentVictims;
    private List<AccidentInvestigateTeamVo> investigateTeam;
    private List<AccidentAttachmentVo> attachments;
    private AccidentCaseClosureVo caseClosure;
}
