/*
 * Describes a file after upload to object storage. It holds the record id, the stored object name,
 * the access URL, the original name, the storage path and the size in bytes.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 上传到对象存储后的文件信息
 */
@Data
public class FileDto implements Serializable {

    /**
     * The serial version is fixed at 1, so adding fields does not change it.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 照片/附件记录ID */
    private Long id;

    /** 文件编码（存储对象名） */
    private String name;

    /** 访问地址 */
    private String url;

    /** 原始文件名 */
    private String originalFileName;

    /** 存储路径 */
    private String filePath;

    /** 文件大小（字节） */
    private Long size;
}
