package com.norredex.seacon.backend.system.office.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 生成编辑器配置所需的文件、操作和用户信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DefaultFileWrapper {

    /** 文件名 */
    private String fileName;

    /** 文件 */
    private OnlyOfficeFile onlyOfficeFile;

    /** 操作类型 */
    private Action action;

    /** 当前用户 */
    private EditorConfig.User user;

    /** 平台类型 desktop/mobile/embedded */
    private String type;
}
