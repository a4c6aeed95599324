/*
 * Table row for crew_monthly_report_detail_imo_detail_file: a file attached to an IMO inquiry
 * detail row, joined by imoDetailId. Its own fields match
 * CrewMonthlyReportDetailImoDetailFileDto's by name and type, and equals and hashCode include
 * BaseAssignIDEntity's fields.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * IMO_M&L事宜询问-文件附件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_monthly_report_detail_imo_detail_file")
public class CrewMonthlyReportDetailImoDetailFile extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /** IMO_M&L事宜询问明细ID */
    @TableField("imo_detail_id")
    private Long imoDetailId;

    /** 文件名称 */
    @TableField("file_name")
    private String fileName;

    /** 文件类型 */
    @TableField("file_type")
    private String fileType;

    /** 初始文件名称 */
    @TableField("file_original_name")
    private String fileOriginalName;
}
