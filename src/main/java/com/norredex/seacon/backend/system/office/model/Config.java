package com.norredex.seacon.backend.system.office.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * OnlyOffice 编辑器配置（前端传给 DocsAPI.DocEditor 的 config）
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Config {

    /** 文件类型 word/cell/slide */
    private DocumentType documentType;

    /** 平台类型 desktop/mobile/embedded */
    private String type;

    /** 编辑器宽度 */
    private String width;

    /** 编辑器高度 */
    private String height;

    /** 文档信息 */
    private Document document;

    /** 编辑器设置 */
    private EditorConfig editorConfig;
}
