/*
 * Maps a row of hsqe_planner, adding ship, port, inspection type and subtype ids, a status code
 * and a plan date to the fields of BaseEntity; equals and hashCode skip the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;

/**
 * 计划表 实体类
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "hsqe_planner")
public class PlannerEntity extends BaseEntity {
    /** 船舶ID */
    private Long shipId;
    /** 港口ID */
    private Long portId;

    /** 检查类型ID */
    private Long inspectionTypeId;
    /** 检查子类型ID */
    private Long subTypeId;

    /** 当前状态 */
    private Integer currentStatus;

    /**
     * Written to JSON as year-month-day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    /** 计划日期 */
    private LocalDate planDate;

}
