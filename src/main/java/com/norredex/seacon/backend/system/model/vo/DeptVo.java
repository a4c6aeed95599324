/*
 * Department view with bilingual names and code; parentId links departments into a tree and
 * companyId ties each to its company, with sort, status and timestamps.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 部门
 */
@Data
public class DeptVo implements Serializable {

    /**
     * Fixed serialization version, kept stable as fields change.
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

    /** 排序 */
    private Integer sort;

    /** 状态 */
    private Integer status;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 更新时间 */
    private LocalDateTime updateTime;
}
