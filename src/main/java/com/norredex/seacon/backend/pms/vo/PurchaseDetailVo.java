/*
 * Lombok-generated serializable data holder for one purchase detail line, carrying quantities,
 * units, requirement flags, remarks, attachment references and nested item and spare-part views.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, including the nested
 * item and spareItem objects.
 */
@Data
public class PurchaseDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;

    private Long reqId;

    private Long itemId;

    /**
     * 物料号
     */
    private String itemCode;

    /**
     * BigDecimal equality is scale-sensitive, so two objects with quantities 1.0 and 1.00 are not
     * equal under the generated equals.
     */
    private BigDecimal reqQuantity;

    private BigDecimal approveQuantity;

    private Long packingUmo;

    /**
     * 包装单位
     */
    private String packingUmoName;

    /**
     * 包装单位英文名称
     */
    private String packingUmoNameEn;

    /**
     * Nothing in this class keeps this code and mdRequredName consistent; callers fill each one
     * separately.
     */
    private Integer mdRequired;

    /**
     * 设备手册要求
     */
    private String mdRequredName;

    private Integer sdocRequired;

    /**
     * sdoc要求
     */
    private String sdocRequiredName;

    private String remarkToOffice;

    private String remarkToVendor;

    private String attachUrl;

    private String attachPath;


    /**
     * ROB：库存数量
     */
    private BigDecimal rob;

    /**
     * Java serialization of this object also requires MaterialItemVo, and EquipmentSparePartVo
     * below, to be serializable when these fields are non-null.
     */
    private MaterialItemVo item;

    private EquipmentSparePartVo spareItem;

    /**
     * 版本
     */
    private String reqEdition;
    /**
     * 品质等级
     */
    private Integer reqQuality;
    /**
     * 品质等级
     */
    private String reqQualityName;
    /**
     * 序号
     */
    private Integer indexNo;
    /**
     * 具体描述
     */
    private String specification;
    /**
     * 子类
     */
    private String subCategory;
    /**
     * 系统/部件/组件
     */
    private String section;
    /**
     * 品牌/制造商
     */
    private String brandManufacturer;
    /**
     * 计量单位
     */
    private Long umo;
    /**
     * 计量单位
     */
    private String umoName;
    /**
     * 计量单位英文名称
     */
    private String umoNameEn;
    /**
     * 品牌
     */
    private String brand;
    /**
     * 序列号
     */
    private String serialNumber;

    private Integer appendType;
}
