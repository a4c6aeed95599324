/*
 * Business-module search filters, keyword plus category, on top of the shared query parameters
 * that equals and hashCode also include.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 业务模块查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ModuleQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 关键字（名称/编码） */
    private String keywords;

    /** 类别 */
    private String category;
}
