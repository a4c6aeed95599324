/*
 * Maps table `sys_defect_code`. Each row is one defect code with its item text under a memorandum
 * id. Equality compares only code, item and `mouId`, since `callSuper` is false and inherited
 * fields are ignored.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 缺陷代码：某备忘录(MOU)下的一个代码及其条目说明
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("sys_defect_code")
public class DefectCodeEntity extends BaseEntity {

    /** 缺陷代码 */
    private String code;

    /** 条目说明 */
    private String item;

    /** 备忘录ID */
    private Integer mouId;

    /**
     * Fills only the business fields and leaves the inherited id unset for the persistence layer
     * or caller to supply.
     */
    public DefectCodeEntity(String code, String item, Integer mouId) {
        this.code = code;
        this.item = item;
        this.mouId = mouId;
    }
}
