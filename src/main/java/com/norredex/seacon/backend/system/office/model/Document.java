package com.norredex.seacon.backend.system.office.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * OnlyOffice 文档信息
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Document {

    /** 文件扩展名 docx/xlsx/... */
    private String fileType;

    /** 文档唯一标识，文档服务据此识别和缓存 */
    private String key;

    /** 文档标题 */
    private String title;

    /** 文档下载地址 */
    private String url;

    /** 文档权限 */
    private Permissions permissions;

    /**
     * 文档权限
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Permissions {

        /** 可编辑 */
        private Boolean edit;

        /** 可审阅 */
        private Boolean review;

        /** 可批注 */
        private Boolean comment;

        /** 可填写表单 */
        private Boolean fillForms;

        /** 可修改过滤器 */
        private Boolean modifyFilter;

        /** 可聊天 */
        private Boolean chat;

        /** 可下载 */
        private Boolean download;

        /** 可打印 */
        private Boolean print;

        /** 可复制 */
        private Boolean copy;
    }
}
