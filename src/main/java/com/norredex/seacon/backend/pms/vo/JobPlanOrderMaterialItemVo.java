/*
 * Enriches a consumed material entity of a job order with display data. This covers the ship ID,
 * and category and subcategory codes with default and English names. It also covers section, item
 * code, description, specification, brand, unit and outbound type names in both forms. Stock is
 * held in rob as a Long, so only whole quantities fit. Equality includes inherited entity fields
 * through callSuper = true.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工作清单消耗物料展示对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JobPlanOrderMaterialItemVo extends JobPlanOrderMaterialItemEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 分类
     */
    private String category;

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 分类英文名称
     */
    private String categoryNameEn;

    /**
     * 子分类
     */
    private String subCategory;

    /**
     * 子分类名称
     */
    private String subCategoryName;

    /**
     * 子分类英文名称
     */
    private String subCategoryNameEn;

    /**
     * 区段
     */
    private String section;

    /**
     * 物料编码
     */
    private String itemCode;

    /**
     * 物料描述
     */
    private String itemDescription;

    /**
     * 规格
     */
    private String specification;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 单位
     */
    private String unitName;

    /**
     * 出库类型名称
     */
    private String outboundTypeName;

    /**
     * 出库类型英文名称
     */
    private String outboundTypeNameEn;

    /**
     * 库存
     */
    private Long rob;
}
