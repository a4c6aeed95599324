/*
 * Maps one row of crew_vessel_report through MyBatis-Plus, tying a vessel by vesselId to a month
 * string, with a status and two free-text fields for general assessment and crew instruction.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Getter;
import lombok.Setter;

/**
 * 船舶上报表
 *
 */
@Getter
@Setter
@TableName("crew_vessel_report")
public class CrewVesselReport extends BaseAssignIDEntity {
    /**
     * Pinned so serialized instances stay compatible when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    @TableField("vessel_id")
    private Long vesselId;

    /**
     * 月份
     */
    @TableField("month")
    private String month;

    /**
     * 状态
     */
    @TableField("status")
    private String status;

    /**
     * 综合评估
     */
    @TableField("general_assessment")
    private String generalAssessment;

    /**
     * 船员指导
     */
    @TableField("crew_instruction")
    private String crewInstruction;
}
