package com.norredex.seacon.backend.system.office.model;

import lombok.Data;

/**
 * 在 OnlyOffice 中打开的文件
 */
@Data
public class OnlyOfficeFile {

    /** 存储路径 */
    private String path;

    /** 文档 key（业务类型_业务ID_路径） */
    private String fileKey;

    /** 文件名 */
    private String name;

    /** 标题 */
    private String title;

    /** 下载地址 */
    private String url;

    /** 扩展名 */
    private String suffix;
}
