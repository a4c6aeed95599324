/*
 * User search filters: keyword, status, department, company, role and user type, added to the
 * inherited query parameters that equals and hashCode also compare.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 用户查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 关键字（用户名/昵称/电话） */
    private String keywords;

    /** 状态 */
    private Integer status;

    /** 部门ID */
    private Long deptId;

    /** 公司ID */
    private Long companyId;

    /** 角色ID */
    private Long roleId;

    /** 用户类型 */
    private String userType;
}
