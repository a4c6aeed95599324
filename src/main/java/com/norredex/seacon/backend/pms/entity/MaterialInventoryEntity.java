/*
 * Maps the ship material inventory table, recording how much of one material a ship holds, how
 * much of it is frozen, where it is stored, and its brand, specification and unit price. The room,
 * shelf and box columns are written on every update even when null, so a null clears the stored
 * location. Other null fields are skipped by MyBatis-Plus default updates.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 船舶库存
 */
@Data
@TableName("pms_material_inventory")
public class MaterialInventoryEntity extends BaseAssignIDEntity {

    /**
     * Fixes the version number used by Java serialization for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 物料id
     */
    private Long materialId;
    /**
     * 船舶id
     */
    private Long shipId;
    /**
     * 数量
     */
    private BigDecimal quantity;
    /**
     * 冻结数量
     */
    private BigDecimal freezeQuantity;
    /**
     * 房间id
     */
    @TableField(value = "room_no", updateStrategy = FieldStrategy.ALWAYS)
    private Long roomNo;
    /**
     * 货架id
     */
    @TableField(value = "shelf_no", updateStrategy = FieldStrategy.ALWAYS)
    private Long shelfNo;
    /**
     * 货箱id
     */
    @TableField(value = "box_no", updateStrategy = FieldStrategy.ALWAYS)
    private Long boxNo;

    /**
     * 品牌厂商
     */
    private String brandManufacturer;

    /**
     * 规格
     */
    private String specification;

    /**
     * 单价
     */
    private BigDecimal unitPrice;

}
