/*
 * Carries certificate data as a mutable bean with Lombok-generated accessors, equals, hashCode and
 * toString; three LocalDate fields are read and written by Jackson as year-month-day strings.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class CertificateDto implements Serializable {
  /**
   * Fixed at 1 so deserializing a stored instance does not fail with InvalidClassException after
   * edits change the computed UID.
   */
  private static final long serialVersionUID = 1L;
  private Long id;
  private Integer active;
  private Long certificateConfigId;
  private Long shipId;
  @JsonFormat(pattern = "yyyy-MM-dd")
  private LocalDate issueDate;
  @JsonFormat(pattern = "yyyy-MM-dd")
  private LocalDate expireDate;
  private String certificateNo;
  private Integer status;
  private String issueBy;
  @JsonFormat(pattern = "yyyy-MM-dd")
  private LocalDate lastEndorse;
  private Integer attachmentSize;
  private String remark;
  private String comment;
  private Integer expiredFlag;
  private Integer isDeleted;
  private List<Long> shipIds;
  private String issueDateStr;
  private String expireDateStr;
  private String certificateConfigNo;
  /**
   * Unlike the LocalDate fields, this has no JsonFormat pattern, so its JSON form follows the
   * ObjectMapper's own configuration.
   */
  private LocalDateTime updateTime;
  private String certificateChineseName;
  private String certificateEnglishName;
  private String vessel;
  private String categoryName;
  private String categoryChineseName;
  private String category;
  private Long validDays;
  private Integer validityUnit;
  private Integer attachment;
  private Integer certificateConfigActive;
  private String fileName;
  private String fileUrl;
  private List<CertificateAttachmentEntity> certificateAttachmentEntities;
  private List<Long> configList;
  private String returnAttachmentFlag;
  private String shipIdList;
  private List<Long> idList;
  private Integer type;
}
