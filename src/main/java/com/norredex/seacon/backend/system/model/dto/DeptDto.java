/*
 * Department form carrying names, a code, a parent department link, an owning company, a status
 * and a sort order. The parent link is what lets departments form a tree.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 部门表单
 */
@Data
public class DeptDto implements Serializable {

    /**
     * The serial version is fixed at 1, so field changes do not alter it.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 编码 */
    private String code;

    /** 上级部门ID */
    private Long parentId;

    /** 所属公司ID */
    private Long companyId;

    /** 状态 */
    private Integer status;

    /** 排序 */
    private Integer sort;
}
