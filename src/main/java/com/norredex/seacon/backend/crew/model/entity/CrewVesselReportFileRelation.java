/*
 * Maps one row of crew_vessel_report_file_relation, linking a report ID to one uploaded file by
 * stored name, original name and URL, plus a remark. The column names come from the annotations,
 * so the Java field fileOriginalfilename maps to the column file_originalFileName.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * 月报文件上传关联表
 * </p>
 *
 */
@Getter
@Setter
@TableName("crew_vessel_report_file_relation")
public class CrewVesselReportFileRelation extends BaseAssignIDEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 月报ID
     */
    @TableField("report_id")
    private Long reportId;

    /**
     * 文件名
     */
    @TableField("file_name")
    private String fileName;

    /**
     * 原始文件名
     */
    @TableField("file_originalFileName")
    private String fileOriginalfilename;

    /**
     * 文件路径
     */
    @TableField("file_url")
    private String fileUrl;

    /**
     * 备注
     */
    @TableField("remark")
    private String remark;
}
