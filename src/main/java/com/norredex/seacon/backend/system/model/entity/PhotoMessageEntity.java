package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 照片/附件信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_photo_message")
public class PhotoMessageEntity extends BaseEntity {

    /** 文件编码（存储名） */
    private String phName;

    /** 访问地址 */
    private String phUrl;

    /** 原始文件名 */
    private String originalFileName;

    /** 存储路径 */
    private String filePath;

    /** 文件大小 */
    private Long size;

    /** 备用字段1 */
    private String art1;

    /** 备用字段2 */
    private String art2;
}
