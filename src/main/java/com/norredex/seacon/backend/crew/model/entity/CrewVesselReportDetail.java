/*
 * Maps one row of crew_vessel_report_detail: a titled entry with a form number and remarks that
 * belongs to a report through reportId.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 月报上报（详细）表
 *
 */
@Getter
@Setter
@TableName("crew_vessel_report_detail")
public class CrewVesselReportDetail extends BaseAssignIDEntity {
    /**
     * Pinned so serialized instances stay compatible when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 月报ID
     */
    @TableField("report_id")
    private Long reportId;

    /**
     * 表格编号
     */
    @TableField("form_no")
    private String formNo;

    /**
     * 上报标题
     */
    @TableField("report_title")
    private String reportTitle;

    /**
     * 备注
     */
    @TableField("remarks")
    private String remarks;
}
