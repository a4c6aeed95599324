/*
 * Holds one front-end route: its path, component, redirect, name, a nested Meta of display and
 * access flags, and child routes of the same type, so a whole route tree fits in one object.
 * Lombok @Data generates the accessors, equals and hashCode. @JsonInclude(NON_EMPTY) on both
 * classes makes Jackson drop null and empty values, so unset flags, empty strings and empty role
 * or child lists are left out of the JSON.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 前端路由
 */
@Data
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RouteVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 路由地址 */
    private String path;

    /** 组件 */
    private String component;

    /** 重定向 */
    private String redirect;

    /** 路由名称 */
    private String name;

    /** 路由属性 */
    private Meta meta;

    /** 子路由 */
    private List<RouteVo> children;

    /**
     * 路由属性
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public static class Meta implements Serializable {

        @Serial
        private static final long serialVersionUID = 1L;

        /** 标题 */
        private String title;

        /** 图标 */
        private String icon;

        /** 是否隐藏 */
        private Boolean hidden;

        /** 是否缓存 */
        private Boolean keepAlive;

        /** 只有一个子路由时是否总是显示 */
        private Boolean alwaysShow;

        /** 高亮菜单 */
        private String activeMenu;

        /** 固定标签 */
        private Boolean affix;

        /** 内嵌地址 */
        private String frameSrc;

        /** 可访问的角色 */
        private List<String> roles;
    }
}
