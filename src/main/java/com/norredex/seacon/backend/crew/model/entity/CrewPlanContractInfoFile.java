/*
 * Maps a crew plan contract attachment to crew_plan_contract_info_file, joined by contractId. Like
 * CrewChangeShiftsInfoFile, it extends BaseEntity rather than BaseAssignIDEntity, and Lombok's
 * equals and hashCode include the parent's fields.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 船员计划合同关联附件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_plan_contract_info_file")
public class CrewPlanContractInfoFile extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 合同ID */
    @TableField("contract_id")
    private Long contractId;

    /** 文件名称 */
    @TableField("file_name")
    private String fileName;

    /** 文件类型 */
    @TableField("file_type")
    private String fileType;

    /** 初始文件名称 */
    @TableField("file_original_name")
    private String fileOriginalName;
}
