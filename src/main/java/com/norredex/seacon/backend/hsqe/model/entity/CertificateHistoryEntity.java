/*
 * MyBatis-Plus row mapping for hsqe_certificate_history, extending BaseEntity; Lombok adds
 * accessors, chaining setters, and equals/hashCode including the parent's fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import java.time.LocalDate;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_certificate_history table (certificate history record).
 */
@TableName("hsqe_certificate_history")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class CertificateHistoryEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * The dates are LocalDate with no time part, so issue, expiry and last endorsement compare by
     * day.
     */
    private LocalDate issuedDate;
    private String issuedBy;
    /**
     * attachmentSize is a stored value, not counted from attachment rows by this class.
     */
    private Integer attachmentSize;
    private LocalDate expireDate;
    private String remark;
    private String comment;
    private String certificateNo;
    private LocalDate lastEndorse;
    private Long certificateId;
}
