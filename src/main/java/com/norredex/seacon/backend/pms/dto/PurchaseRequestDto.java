/*
 * Serializable data carrier for one purchase request. It holds header fields, nested attachment,
 * line-item and approval-history lists, and approval, cancellation and delay state. Lombok
 * generates accessors, equals, hashCode and toString over every field.
 */
package com.norredex.seacon.backend.pms.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

@Data
public class PurchaseRequestDto implements Serializable {

    /**
     * Java serialization compares this fixed value, not one computed from the fields.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    /** 顶层分类 */
    private String category;

    private String reqNo;

    private String title;

    /** 来源方式 */
    private Integer source;

    /** 申请部门 ID */
    private Integer department;

    /**
     * Jackson reads and writes this date as yyyy-MM-dd text, with no time part.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate applyDate;

    /** 紧急程度 */
    private Integer priority;

    private String expectedPlace;

    private Long expectedPlaceId;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate expectedDate;

    private String productCode;

    private String model;

    private String serialNumber;

    private String project;

    /** 审批状态 */
    private Integer approveStatus;

    private String reason;

    private LocalDate approveDate;

    private Long approveBy;

    private Integer itemNum;

    /** 附件列表 */
    private List<PurchaseAttachmentDto> attachmentList;

    /** 申请明细列表 */
    private List<PurchaseDetailDto> itemList;

    /** 审批流转记录 */
    private List<ApprovalHistoryDto> historyList;

    private Long oldId;

    private Long newId;

    private Long currentApprover;

    private String approveFlow;

    /**
     * Setting these to null matches the default for object fields.
     */
    private String createBy = null;

    private String updateBy = null;

    /** 前端传入的当前角色 */
    private String currentRole;
    /** 申请创建时的角色（来源角色） */
    private String createRoleCode;

    /** 设备分类 **/
    private String equipmentClassification;

    private String cancelReason;
    private Integer cancelNode;
    private Integer cancelFromStatus;

    /** 延期备注 */
    private String delayRemark;
}
