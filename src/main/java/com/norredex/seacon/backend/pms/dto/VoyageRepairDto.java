/*
 * Holds one voyage repair record for transfer: ship and equipment details, defect text, status
 * codes, dates, involved people ids and related lists of attachments, spare items and approval
 * history. Lombok generates accessors, equality and text output, and Java serialization is
 * supported.
 */
package com.norredex.seacon.backend.pms.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

/**
 * Setters return the object itself, so calls chain as new
 * VoyageRepairDto().setId(1L).setShipId(2L); equals and hashCode compare every field, including
 * the three lists.
 */
@Data
@Accessors(chain = true)
@ToString
public class VoyageRepairDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long shipId;
    private String defectNo;
    private Integer sectionName;
    private String equipmentCode;
    private String equipmentName;
    private String equipmentMaker;
    private String equipmentModel;
    private String equipmentSerial;
    private String title;
    private Integer level;
    private Integer category;
    /**
     * In JSON this is read and written as year-month-day text with a four-digit year.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate issueDate;
    private String description;
    private String consequence;
    private String rootCause;
    private String correctAction;
    private Integer isRun;
    private Integer backupCondition;
    private String equipmentRemark;
    private Integer spareRequired;
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate completeDate;
    private Integer riskAssessRequired;
    private Integer workPermitRequired;
    private String remark;
    private Integer informClass;
    private Integer informFlag;
    private Integer serviceRequired;
    private String reviewRemark;
    /**
     * Unlike issueDate and completeDate, it has no JsonFormat, so its JSON form follows the
     * mapper's default date handling.
     */
    private LocalDate reportDate;
    private Long reportBy;
    private Long currentApprover;
    private Long leaderId;
    private Long captainId;
    private Integer status;
    private Long createBy;
    private Long updateBy;
    
    // 关联数据
    private List<VoyageRepairAttachmentDto> attachmentList;
    private List<VoyageRepairSpareDto> itemList;
    private List<ApprovalHistoryDto> historyList;

    private Long jobId;
    private String approveFlow;
}
