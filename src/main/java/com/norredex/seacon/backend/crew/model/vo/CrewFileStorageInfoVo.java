/*
 * File attached to a certificate through certificateId, with stored and original names, type and
 * fileUrl.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 船员证书附件
 */
@Data
public class CrewFileStorageInfoVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 证书ID */
    private Long certificateId;

    /** 文件名称 */
    private String fileName;

    /** 初始文件名称 */
    private String fileOriginalName;

    /** 文件类型 */
    private String fileType;

    /** 文件地址 */
    private String fileUrl;
}
