/*
 * A serializable view of a ship certificate, carrying its own fields alongside the configuration's
 * names, category, term type and validity, the ship name, and its attachment list.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

/**
 * View of a ship certificate.
 */
@Data
public class CertificateVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer active;
    private Long certificateConfigId;
    private Long shipId;
    /**
     * Date-only fields serialize as yyyy-MM-dd and the timestamps as yyyy-MM-dd HH:mm:ss.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate issueDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate expireDate;
    private String certificateNo;
    private Integer status;
    private String issueBy;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate lastEndorse;
    /**
     * This count is held apart from certificateAttachmentEntities, and nothing here keeps it equal
     * to the list size.
     */
    private Integer attachmentSize;
    private String remark;
    private String comment;
    private Integer isDeleted;
    private Long createBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long updateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private Integer expiredFlag;
    private String shipName;
    private Long category;
    private String categoryName;
    private String certificateChineseName;
    private String certificateEnglishName;
    private Integer termType;
    private Integer validity;
    private Integer validityUnit;
    /**
     * validDays is a Long and validDaysStr a String; this class computes neither from expireDate,
     * so both stay null until set.
     */
    private Long validDays;
    private String validDaysStr;
    private List<CertificateAttachmentVo> certificateAttachmentEntities;
}
