package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 菜单
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_menu")
public class MenuEntity extends BaseEntity {

    /** 菜单编码 */
    private String menuCode;

    /** 菜单名称 */
    private String menuName;

    /** 权限编码 */
    private String permissionCode;

    /** 权限名称 */
    private String permissionName;

    /** 是否需要权限 */
    private Integer requiredPermission;

    /** 菜单类型 */
    private Integer menuType;

    /** 打开方式 */
    private Integer openType;

    /** 地址 */
    private String url;

    /** 层级 */
    private Integer level;

    /** 上级菜单ID */
    private Long parentId;

    /** 路由地址 */
    private String routeUrl;

    /** 图标 */
    private String icon;

    /** 是否可见 */
    private Integer isVisible;

    /** 状态 */
    private Integer status;

    /** 排序 */
    private Integer orderNum;

    /** 是否缓存 */
    private Integer isCache;

    /** 是否外链 */
    private Integer isFrame;

    /** 组件 */
    private String component;

    /** 路由参数 */
    private String query;

    /** 总是显示 */
    private Integer alwaysShow;

    /** 高亮菜单 */
    private String activeMenu;

    /** 固定标签 */
    private Integer affix;

    /** 路由名称 */
    private String routeName;

    /** 内嵌地址 */
    private String frameSrc;

    /** 是否根菜单 */
    private Integer isRoot;

    /** 重定向 */
    private String redirect;

    /** 适用船型 */
    private String belongShipType;
}
