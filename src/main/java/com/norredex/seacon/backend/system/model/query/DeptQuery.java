/*
 * Department search filters: keyword, status and owning company, added to the inherited
 * parameters, which equals and hashCode also include.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 部门查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DeptQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 关键字（名称/编码） */
    private String keywords;

    /** 状态 */
    private Integer status;

    /** 公司ID */
    private Long companyId;
}
