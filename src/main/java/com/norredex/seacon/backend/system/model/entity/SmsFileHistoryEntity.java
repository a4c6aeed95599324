/*
 * Maps rows of sys_sms_file, linking a ship and template to a file revision with its approval
 * state: status, current approver and role, who approved and when, and submit and display flags.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.time.LocalDateTime;

@Data
@TableName(value = "sys_sms_file")
public class SmsFileHistoryEntity extends BaseEntity {
    /**
     * ASSIGN_ID lets MyBatis-Plus fill a generated Long id on insert when this field is null.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    private Long shipId;

    private Long templateId;

    private String revision;

    private String templateCode;

    private String fileCode;

    private Integer status;

    private Integer isShow;

    private Long currentApprover;

    /**
     * Backticks quote the column name so MySQL does not read it as its CURRENT_ROLE function.
     */
    @TableField("`current_role`")
    private String currentRole;

    private Long approveBy;

    private LocalDateTime approveDate;

    private String reportRole;

    private Integer submitFlag;

}
