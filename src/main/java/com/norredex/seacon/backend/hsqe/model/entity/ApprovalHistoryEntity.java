/*
 * Maps one row of the approval_history table. For a flow id and module id, it records the ship,
 * current level, approver, submitter and role, plus completion and pass flags and a comment. It
 * extends BaseAssignIDEntity rather than BaseEntity. Lombok supplies chained setters and equality
 * that includes inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@TableName("approval_history")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ApprovalHistoryEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Long flowId;
    private String moduleId;
    private Long shipId;
    private Integer currentLevel;
    private Long currentApprover;
    private Long submitterId;
    /** current_role is a reserved word (a function) in MariaDB, so the column is quoted. */
    @TableField("`current_role`")
    private String currentRole;
    private Integer isDone;
    private Integer isPass;
    private String comment;
}
