/*
 * Generic tree node. It links to its parent by `parentId` and holds its own `children` list, so a
 * whole subtree can be nested in one object. Lombok's equals, hashCode and toString walk the
 * `children` list recursively. A deep tree costs work proportional to its size, and a node that
 * reaches itself through `children` would recurse until the stack overflows.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 通用树节点
 */
@Data
public class TreeDto implements Serializable {

    /**
     * The serial version is fixed at 1, and serializing a node also writes its whole child
     * subtree.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 上级ID */
    private Long parentId;

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 树类型 */
    private String type;

    /** 排序 */
    private Integer orderNum;

    /** 业务键 */
    private String businessKey;

    /** 是否父节点 */
    private Integer isParent;

    /** 状态 */
    private Integer status;

    /** 创建人 */
    private String createBy;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 更新人 */
    private String updateBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 是否删除 */
    private Integer isDeleted;

    /** 描述 */
    private String description;

    /** 层级 */
    private Integer level;

    /** 子节点 */
    private List<TreeDto> children;
}
