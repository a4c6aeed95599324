/*
 * Serializable Lombok data class for a notice: type and subtype codes, issuing department, send
 * and completion status integers, effectiveness and feedback flags, number, title, content and
 * timestamps.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * NoticeInfoDto
 */
@Data
public class NoticeInfoDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String noticeTypeCode;

    private String noticeSubTypeCode;

    private Long issuingDeptId;

    private Integer noticeSendType;

    private Integer noticeSendStatus;

    private Integer noticeCompletionStatus;

    private Integer isEffective;

    private Integer isFeedback;

    /**
     * LocalDateTime holds no time zone, so every caller must agree on the zone this value is in.
     */
    private LocalDateTime endEffectiveTime;

    private String noticeNo;

    private String noticeTitle;

    private String noticeContent;

    private LocalDateTime submitTime;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;
}
