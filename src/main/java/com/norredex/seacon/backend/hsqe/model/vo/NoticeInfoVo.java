/*
 * Serializable Lombok @Data view of a notice with its type codes, issuing department, send,
 * completion, effective and feedback states, number, title, content and audit fields, plus label
 * and object names in two languages.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

/**
 * NoticeInfoVo
 */
@Data
public class NoticeInfoVo implements Serializable {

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

    private String labelName;

    private String labelNameEn;

    private String labelSubName;

    private String labelSubNameEn;

    private String objectName;

    private String objectNameEn;

    /**
     * The nested lists let one response carry the notice with its NoticeFileVo and
     * NoticeSendUserVo rows; both are null until filled.
     */
    private List<NoticeFileVo> fileVoList;

    private List<NoticeSendUserVo> sendUserVoList;
}
