/*
 * Menu search filters: menu-name keyword, status and applicable ship type, added to the inherited
 * query parameters.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 菜单查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MenuQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 关键字（菜单名称） */
    private String keywords;

    /** 状态 */
    private Integer status;

    /** 适用船型 */
    private String belongShipType;
}
