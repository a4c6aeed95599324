/*
 * MyBatis-Plus entity mapping one row of pms_unplanned_basic, an unplanned maintenance job record,
 * with audit fields inherited from BaseEntity; its primary key is assigned by the framework on
 * insert.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.time.LocalDate;

/**
 * 비계획정비 기본 엔티티
 */
@Data
@TableName("pms_unplanned_basic")
public class UnplannedBasicEntity extends BaseEntity {

    /** PK - INSERT 시 자동 생성 */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    private Long shipId;

    /* ===== Job Info ===== */
    private String jobCategory;
    /**
     * Unlike incidentNumber, these fields use the default update strategy, under which an update
     * with a null value leaves the stored column unchanged.
     */
    private String jobCode;
    private String equipmentCode;
    private String model;
    private String equipmentName;
    private String jobTitle;
    private String jobPriority;
    private String department;
    private Long discipline;
    private String jobType;

    private String maintenanceCause;

    /** Maintenance/Job Due Date */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate dueDate;

    /**
     * Read and written in JSON as yyyy-MM-dd text, matching dueDate.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate jobReportedDate;
    private Long jobReportedBy;
    private String crewName;

    /** UPDATE 시 null 값도 반영 */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String incidentNumber;

    /**
     * These required flags are plain strings, and the entity enforces no set of allowed values.
     */
    private String riskAssessmentRequired;
    private String workPermitRequired;
    private String cocRequired;
    private String memorandaRequired;
    private String safety;

    private String jobDescription;

    /**
     * The numeric status and its statusName text are stored separately, and nothing here keeps
     * them consistent.
     */
    private Integer status;
    private String statusName;
    private String remarks;
    private String subCode;

    /**
     * 정비수행 ID
     */
    private Long repairId;
}
