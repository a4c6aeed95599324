/*
 * Defect-code search filters on top of the shared query parameters, selecting by memorandum ID,
 * exact code or a partial item text.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 缺陷代码查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DefectCodeQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of the class's field layout.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 备忘录ID */
    private Integer mouId;

    /** 缺陷代码 */
    private String code;

    /** 条目说明（模糊） */
    private String item;
}
