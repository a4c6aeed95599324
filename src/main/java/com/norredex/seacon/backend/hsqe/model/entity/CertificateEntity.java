/*
 * Maps one row of the hsqe_certificate table, a ship's certificate with its config id, number,
 * issuer, issue, expiry and endorsement dates, status flags and attachment count.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.time.LocalDate;

@TableName("hsqe_certificate")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
@ToString
public class CertificateEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Integer active;
    private Long certificateConfigId;
    private Long shipId;
    private LocalDate issueDate;
    private LocalDate expireDate;
    private String certificateNo;
    private Integer status;
    private String issueBy;
    private LocalDate lastEndorse;
    private Integer attachmentSize;
    private String remark;
    private String comment;
    private Integer expiredFlag;
}
