/*
 * Holds the editorConfig block of the OnlyOffice editor configuration: the save callback URL,
 * language, open mode, the current user and a Customization of UI switches. @JsonInclude(NON_NULL)
 * on the outer class and both nested classes makes Jackson omit every unset field, so only the
 * values a configurer has set reach the client.
 */
package com.norredex.seacon.backend.system.office.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * OnlyOffice 编辑器设置
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EditorConfig {

    /** 保存回调地址 */
    private String callbackUrl;

    /** 编辑器语言 */
    private String lang;

    /** 打开模式 edit/view */
    private String mode;

    /** 当前用户 */
    private User user;

    /** 界面定制 */
    private Customization customization;

    /**
     * 编辑用户
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class User {

        /**
         * User identifier sent to the editor; it is a String, so numeric user ids must be
         * converted before they are set.
         */
        private String id;

        /**
         * Display name shown for this user in the editor.
         */
        private String name;

        /** 用户组 */
        private String group;

        /** 收藏标记 */
        private Boolean favorite;
    }

    /**
     * 编辑器界面定制
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Customization {

        /** 自动保存 */
        private Boolean autosave;

        /** 强制保存 */
        private Boolean forcesave;

        /** 显示批注 */
        private Boolean comments;

        /** 显示聊天 */
        private Boolean chat;

        /** 紧凑顶栏 */
        private Boolean compactHeader;

        /** 显示帮助 */
        private Boolean help;

        /** 隐藏右侧菜单 */
        private Boolean hideRightMenu;
    }
}
