/*
 * Carries one file attached to an IMO inquiry detail row, named by imoDetailId, with stored and
 * uploaded names, file type and audit fields.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * IMO_M&L事宜询问-文件附件 Dto
 */
@Data
public class CrewMonthlyReportDetailImoDetailFileDto implements Serializable {

    /**
     * Fixed version id, so serialization does not derive one from the class shape.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** IMO_M&L事宜询问明细ID */
    private Long imoDetailId;

    /** 文件名称 */
    private String fileName;

    /** 文件类型 */
    private String fileType;

    /** 初始文件名称 */
    private String fileOriginalName;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 创建人 */
    private String createBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 更新人 */
    private String updateBy;

    /** 是否删除 */
    private Integer isDeleted;
}
