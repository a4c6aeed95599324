/*
 * Dictionary-entry search filters, scoped by dictionary code and narrowed by keyword and status,
 * on top of the shared query parameters.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 字典数据查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DictDataQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 字典编码 */
    private String dictCode;

    /** 关键字（标签/值） */
    private String keywords;

    /** 状态 */
    private Integer status;
}
