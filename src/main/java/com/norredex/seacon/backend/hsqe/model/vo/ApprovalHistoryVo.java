/*
 * A serializable view of one approval step, holding the flow, module, ship, level and approver
 * fields plus user and role names in Chinese and English and a signature URL.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of an approval history step.
 */
@Data
public class ApprovalHistoryVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long flowId;
    private String moduleId;
    private Long shipId;
    private Long submitterId;
    private Integer currentLevel;
    private Long currentApprover;
    private String currentRole;
    /**
     * isDone, isPass and isActive are Integers, and this class gives no meaning to their values.
     */
    private Integer isDone;
    private Integer isPass;
    private String comment;
    /**
     * Like the other date-times here, this is written as yyyy-MM-dd HH:mm:ss, and GMT+8 does not
     * shift a LocalDateTime.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    private Long createBy;
    private Long updateBy;
    private Integer isDeleted;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private String username;
    private String usernameEn;
    private String roleName;
    private String roleNameEn;
    private String roleType;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime operateTime;
    private String signUrl;
    private Integer isActive;
}
