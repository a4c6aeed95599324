/*
 * Carries one file of a promotion application, linked by promotionId; unlike the other attachment
 * DTOs, it has no audit fields.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 船员晋升申请附件 Dto
 */
@Data
public class CrewPromotionFileRelationDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 晋升ID */
    private Long promotionId;

    /** 文件名称 */
    private String fileName;

    /** 文件类型 */
    private String fileType;

    /** 初始文件名称 */
    private String fileOriginalName;
}
