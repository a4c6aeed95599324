/*
 * Holds the detail view of one leave request: crew, vessel and rank ids, leave dates, approval
 * module, role and status, names, and its attachments as file relation objects; Lombok generates
 * getters and setters.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 假務 Vo
 */
@Getter
@Setter
public class CrewRequestReliefViewVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private Long crewId;
    private Long vesselId;
    private Long rankId;
    private String fileUrl;
    private LocalDate startOnLeaveDate;
    private LocalDate endOnLeaveDate;
    private String moduleCode;
    private String approvalRole;
    private String status;
    /**
     * A LocalDate, so only the day is kept, unlike the LocalDateTime audit times on attachments.
     */
    private LocalDate updateTime;
    private Long updateBy;
    private String seafarerName;
    private String seafarerNameEn;
    private List<CrewRequestReliefFileRelationVo> fileRelationList;

}
