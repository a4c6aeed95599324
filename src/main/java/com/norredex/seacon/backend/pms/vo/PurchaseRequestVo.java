/*
 * Serializable view object for one purchase request. Lombok @Data generates the accessors, equals,
 * hashCode and toString. Many id fields sit beside Chinese and English display names, and the
 * object also carries approval state, superintendent contacts, and delay and cancellation details.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 采购请求单视图对象
 */
@Data
public class PurchaseRequestVo implements Serializable {

    /**
     * Java serialization compares this value when reading a stream, so it must change if the
     * fields change in an incompatible way.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long shipId;
    private String shipNameEn;
    private String shipName;
    private String category;
    private String categoryName;
    private String categoryNameEn;
    private String reqNo;
    private String title;
    private Integer source;
    private String sourceName;
    private Integer department;
    private LocalDate applyDate;
    private Integer priority;
    private String priorityName;
    private Integer approveStatus;
    private String approveStatusName;
    private String reason;
    private LocalDate approveDate;
    private Long approveBy;
    private String approveName;
    private String approveNameEn;
    private Integer itemNum;
    private Long createBy;
    private String createRoleCode;
    private String applicant;
    private String applicantEn;
    private String createName;
    private String createNameEn;
    private String expectedPlace;
    private Long expectedPlaceId;
    private LocalDate expectedDate;
    private String productCode;
    private String model;
    private String serialNumber;
    private String productName;
    private String equipmentDescription;
    private String maker;
    private String project;
    /**
     * This field has no initializer, so it stays null rather than empty until a list is assigned.
     */
    private List<PurchaseAttachmentVo> attachList;
    private String approveFlow;
    private Long currentApprover;
    /**
     * Both permission flags start as false, so a caller that never sets them gets false rather
     * than null.
     */
    private Boolean canEdit = false;
    private Boolean canApprove = false;
    /**
     * Jackson writes this date-time with a date-only pattern, so the JSON loses the time of day;
     * any two times on the same day produce the same output.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDateTime createTime;
    private String contactPersonCompanyName;
    private Long contactPersonCompanyId;
    private String technicalSuptName;
    private Long technicalSuptId;
    private String technicalSuptPhone;
    private String technicalSuptEmail;
    private String marineSuptName;
    private Long marineSuptId;
    private String marineSuptPhone;
    private String marineSuptEmail;
    private String purchaseSuptName;
    private Long purchaseSuptId;
    private String purchaseSuptPhone;
    private String purchaseSuptEmail;
    private String currentRole;
    /** 设备分类 */
    private String equipmentClassification;
    private Integer delayFlag;
    private String delayRemark;
    private Long delayBy;
    private String delayName;
    private String delayNameEn;
    private LocalDateTime delayDate;
    private String cancelReason;
    private Integer cancelNode;
    private Long cancelBy;
    private String cancelName;
    private String cancelNameEn;
    private LocalDateTime cancelDate;

}
