/*
 * Business-module view with bilingual names, code, description, category, and separate redirect,
 * view, edit and app links carried as plain strings.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 业务模块
 */
@Data
public class ModuleVo implements Serializable {

    /**
     * Fixed serialization version, independent of field changes.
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

    /** 描述 */
    private String description;

    /** 跳转链接 */
    private String redirectLink;

    /** 类别 */
    private String category;

    /** 查看链接 */
    private String viewLink;

    /** 编辑链接 */
    private String editLink;

    /** APP链接 */
    private String appLink;
}
