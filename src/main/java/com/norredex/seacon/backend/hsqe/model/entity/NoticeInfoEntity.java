/*
 * Holds one notice: type and subtype codes, issuing department, number, title and content, the
 * Integer send type, send status and completion status, the effective and feedback flags, the end
 * of its effective time and the submit time. Every numeric flag is a wrapper Integer, so null is
 * distinct from zero.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * NoticeInfo row of table hsqe_notice_info.
 */
@TableName("hsqe_notice_info")
@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeInfoEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String noticeTypeCode;

    private String noticeSubTypeCode;

    private Long issuingDeptId;

    private Integer noticeSendType;

    private Integer noticeSendStatus;

    private Integer noticeCompletionStatus;

    private Integer isEffective;

    private Integer isFeedback;

    private LocalDateTime endEffectiveTime;

    private String noticeNo;

    private String noticeTitle;

    private String noticeContent;

    private LocalDateTime submitTime;
}
