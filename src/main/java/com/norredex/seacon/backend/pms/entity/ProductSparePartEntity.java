/*
 * Maps one pms_product_spare_part row describing a spare part of a product model, with its stock
 * limits, quantities and flags; Lombok generates the accessors.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
@TableName(value = "pms_product_spare_part")
public class ProductSparePartEntity {

    private String productCode;

    private String productName;

    private String model;

    private String partNumber;

    private String plateDrawingNumber;

    private String partName;

    private String itemCode;

    private Integer uom;

    private Boolean critical;

    private Boolean active;

    private Integer workingQuantity;

    private Integer classEssentialQuantity;

    private Integer minStock;

    private Integer maxStock;

    private String unit;

    private String itemDescription;

    private String itemSpecification;

    private String material;

    private String dimensions;

    private Boolean hazardousMaterial;

    private Boolean oemItem;

    private String tags;

    private Boolean eccnEcn;

    private String maker;

    private String belongToModel;

    private Boolean mdRequired;

    /**
     * Lombok names the getter getSDocRequired, from which Jackson would derive sdocRequired, so
     * this annotation keeps the JSON key as sDocRequired.
     */
    @JsonProperty("sDocRequired")
    private Boolean sDocRequired;

    /**
     * IGNORED makes MyBatis-Plus updates write this column even when the value is null, so a null
     * drawing clears the stored one, whereas default-strategy fields skip nulls.
     */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String drawing;

    private String position;

    private String partModel;
}
