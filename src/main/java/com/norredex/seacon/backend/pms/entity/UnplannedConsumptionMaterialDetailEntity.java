/*
 * Maps one storage-location line of a material consumed by unplanned work. materialId points at
 * the consumption material row, and roomNo, shelfNo and boxNo locate the bin. stock and quantity
 * hold that bin's stock and the amount taken out.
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
 * 非计划工作消耗物料的库位明细
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_unplanned_consumption_material_detail")
public class UnplannedConsumptionMaterialDetailEntity extends BaseEntity {

    /**
     * The Lombok equals compares the BigDecimal fields with BigDecimal.equals, which counts scale,
     * so a quantity of 1.0 and one of 1.00 make two objects unequal.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: MyBatis-Plus generates the key on insert if none is set.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    /**
     * 主键
     */
    private Long id;

    /**
     * 消耗物料行ID(pms_unplanned_consumption_material.id)
     */
    private Long materialId;

    /**
     * 房间
     */
    private Long roomNo;

    /**
     * 货架
     */
    private Long shelfNo;

    /**
     * 箱位
     */
    private Long boxNo;

    /**
     * 库位库存
     */
    private BigDecimal stock;

    /**
     * 出库数量
     */
    private BigDecimal quantity;
}
