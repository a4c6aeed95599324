/*
 * Maps a material unit to pms_material_unit, with Chinese and English names, a category and an
 * MTML unit name. No field here carries @TableId, and equality and hashCode also cover
 * BaseEntity's fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 物料单位
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_material_unit")
public class MaterialUnitEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 名称
     */
    private String name;

    /**
     * 英文名称
     */
    private String nameEn;

    /**
     * 分类
     */
    private String category;

    /**
     * MTML 单位名称
     */
    private String mtmlName;
}
