/*
 * File listed under a promotion through promotionId, with stored and original names, type and
 * fileUrl.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 晋升附件列表
 */
@Data
public class CrewPromotionFileListVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 晋升ID */
    private Long promotionId;

    /** 文件名称 */
    private String fileName;

    /** 初始文件名称 */
    private String fileOriginalName;

    /** 文件类型 */
    private String fileType;

    /** 文件地址 */
    private String fileUrl;
}
