/*
 * Maps one approval row per equipment in pms_equipment_approve, with approver and status. Equality
 * includes inherited BaseEntity fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备变更审批: 有行的设备视为不可用; id 即设备ID
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_equipment_approve")
public class EquipmentApproveEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * INPUT means MyBatis-Plus generates no key, so the caller must set the equipment ID before
     * inserting. Being the table key, it allows one approval row per equipment.
     */
    @TableId(value = "id", type = IdType.INPUT)
    /**
     * 设备ID
     */
    private Long id;

    /**
     * 审批人
     */
    private Long approver;

    /**
     * 状态: 1 审批中, 0 已结束
     */
    private Integer status;
}
