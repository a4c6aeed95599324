package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 通用树
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_tree")
public class TreeEntity extends BaseEntity {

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

    /** 描述 */
    private String description;

    /** 层级 */
    private Integer level;
}
