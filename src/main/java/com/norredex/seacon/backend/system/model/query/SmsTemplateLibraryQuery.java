/*
 * Template-library search filters by keyword, SMS file ID, section, business type and status; all
 * are boxed, so any of them can be left null.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * SMS模板库查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SmsTemplateLibraryQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 关键字（编码/名称） */
    private String keywords;

    /** SMS文件ID */
    private Long smsId;

    /** 章节 */
    private Integer section;

    /** 业务类型 */
    private Integer busType;

    /** 状态 */
    private Integer status;
}
