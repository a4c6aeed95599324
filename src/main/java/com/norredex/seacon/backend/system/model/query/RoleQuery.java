/*
 * Role search filters that offer both single-value and list forms, code with codes and id with
 * ids, plus a separate roleId, role type, status and vessel ID, layered on the inherited query
 * parameters.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.util.List;

/**
 * 角色查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RoleQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, so serialized filters survive field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 角色ID */
    private Long id;

    /** 关键字（名称/编码） */
    private String keywords;

    /** 角色编码 */
    private String code;

    /** 角色编码列表 */
    private List<String> codes;

    /** 角色ID列表 */
    private List<Long> ids;

    /** 角色ID */
    private Long roleId;

    /** 角色类型 */
    private Integer roleType;

    /** 状态 */
    private Integer status;

    /** 船舶ID */
    private Long vesselId;
}
