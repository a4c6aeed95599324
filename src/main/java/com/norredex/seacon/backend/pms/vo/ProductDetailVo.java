/*
 * Adds display text to the product detail entity: the safety-level name is updated on every call
 * that sets the level code, while the other names are plain fields filled by callers. Equality
 * ignores inherited entity fields.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.enums.SafetyLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品明细表，产品的备件和NC信息 VO
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ProductDetailVo extends ProductDetailEntity {

    // 安全等级/风险等级文字描述
    private String safetyLevelName;
    // 产品类型文字描述
    private String productTypeName;
    // 位置文字描述
    private String locationName;

    // 英文位置名称
    private String locationNameEn;
    private String parentProductName;
    // 中文类别名称
    private String className;
    // 英文类别名称
    private String classNameEn;

    /**
     * 覆盖父类的 setSafetyLevel 方法，添加设置名称的逻辑
     * @param safetyLevel 安全等级
     */
    @Override
    public void setSafetyLevel(Integer safetyLevel) {
        super.setSafetyLevel(safetyLevel);
        // 同时设置名称
        SafetyLevel level = SafetyLevel.fromCode(safetyLevel);
        // When fromCode returns no level, the name becomes null rather than keeping a name from an
        // earlier code.
        this.safetyLevelName = level != null ? level.getName() : null;
    }

}
