/*
 * Maps one row of crew_request_relief: the vessel, crew member and rank asking for relief, a leave
 * date span, and the module code, approval role and status strings. Lombok supplies the accessors,
 * equals and hashCode.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;

@Data
@EqualsAndHashCode(callSuper = false)
@TableName("crew_request_relief")
public class CrewRequestReliefInfo extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Each column is named explicitly, so renaming a Java field does not move its binding.
     */
    @TableField("vessel_id")
    private Long vesselId;

    @TableField("crew_id")
    private Long crewId;

    @TableField("rank_id")
    private Long rankId;

    /**
     * The leave span is two independent dates; this class does not check their order.
     */
    @TableField("start_on_leave_date")
    private LocalDate startOnLeaveDate;

    @TableField("end_on_leave_date")
    private LocalDate endOnLeaveDate;

    @TableField("module_code")
    private String moduleCode;

    @TableField("approval_role")
    private String approvalRole;

    /**
     * Status is free text with no allowed values enforced here.
     */
    @TableField("status")
    private String status;
}
