/*
 * Maps one step of an equipment job plan: number orders the steps, with content and remark.
 * Equality includes inherited fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备工作计划的操作步骤
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_equipment_job_plan_procedure")
public class EquipmentJobPlanProcedureEntity extends EquipmentJobPlanBaseEntity {

    /**
     * Fixed at 1 for serialization.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * INPUT means the caller must set this key before insert; MyBatis-Plus generates none.
     */
    @TableId(value = "id", type = IdType.INPUT)
    /**
     * 主键(IdGenerator 生成)
     */
    private Long id;

    /**
     * 步骤序号
     */
    private Integer number;

    /**
     * 步骤内容
     */
    private String content;

    /**
     * 备注
     */
    private String remark;
}
