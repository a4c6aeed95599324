package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_role")
public class RoleEntity extends BaseEntity {

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 英文简称 */
    private String shortNameEn;

    /** 编码 */
    private String code;

    /** 排序 */
    private Integer sort;

    /** 状态 */
    private Integer status;

    /** 数据权限范围 */
    private Integer dataScope;

    /** 角色类型 */
    private Integer roleType;

    /** 角色类别 */
    private String roleCategory;
}
