/*
 * Maps one material consumed by an unplanned work record (basicId) to
 * pms_unplanned_consumption_material. The row holds the material id, a BigDecimal rob value, the
 * task string, an outbound type and remarks. Equality includes BaseEntity's fields, and BigDecimal
 * comparison there is scale-sensitive.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import java.math.BigDecimal;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 非计划工作消耗的物料
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_unplanned_consumption_material")
public class UnplannedConsumptionMaterialEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: when null at insert, MyBatis-Plus fills this Long key from its identifier
     * generator.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    /**
     * 主键
     */
    private Long id;

    /**
     * 非计划工作ID
     */
    private Long basicId;

    /**
     * 物料ID
     */
    private Long materialId;

    /**
     * 库存
     */
    private BigDecimal rob;

    /**
     * 工作编号
     */
    private String task;

    /**
     * 出库类型
     */
    private String outboundType;

    /**
     * 备注
     */
    private String remarks;
}
