/*
 * Holds one row of the app's material inventory list. It has the inventory and material IDs, the
 * ship, and category and subcategory codes with their labels. It also has the item code,
 * description, specification and unit. Stock (rob) and minimum stock are BigDecimal so fractional
 * amounts are kept, and robType gives the stock status as a string.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * APP 物料库存列表行
 */
@Data
public class MaterialInventoryAppPageVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 物料ID
     */
    private Long materialId;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 船名
     */
    private String shipName;

    /**
     * 分类
     */
    private String category;

    /**
     * 分类名称
     */
    private String categoryLabel;

    /**
     * 子分类
     */
    private String subCategory;

    /**
     * 子分类名称
     */
    private String subLabel;

    /**
     * 物料编码
     */
    private String itemCode;

    /**
     * 物料描述
     */
    private String description;

    /**
     * 规格
     */
    private String specification;

    /**
     * 单位
     */
    private String uom;

    /**
     * 库存
     */
    private BigDecimal rob;

    /**
     * 最低库存
     */
    private BigDecimal minStock;

    /**
     * 库存状态
     */
    private String robType;
}
