/*
 * Records one step of an approval flow: the flow, module and ship it belongs to; the level,
 * approver, submitter and role; and the outcome with a comment.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * Transfer object of an approval history step.
 */
@Data
public class ApprovalHistoryDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long flowId;
    private String moduleId;
    private Long shipId;
    private Integer currentLevel;
    private Long currentApprover;
    private Long submitterId;
    private String currentRole;
    /**
     * isDone, isPass and isDeleted are Integer flags rather than booleans, so each can also be
     * null when not set.
     */
    private Integer isDone;
    private Integer isPass;
    private String comment;
    private Integer isDeleted;
    /**
     * Jackson reads and writes both timestamps as text in the pattern yyyy-MM-dd HH:mm:ss.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private String createBy;
    private String updateBy;
}
