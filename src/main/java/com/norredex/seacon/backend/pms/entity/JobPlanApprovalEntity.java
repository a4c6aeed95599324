/*
 * Holds one ship's job plan approval record for a given approval type, year and month, with
 * department, status, approver, approval date, sub-module code and file code, mapped to
 * pms_job_plan_approval.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDate;

@TableName("pms_job_plan_approval")
@Data
@Accessors(chain = true)
public class JobPlanApprovalEntity extends BaseAssignIDEntity {


    private Long shipId;

    private Integer approvalType;

    private Integer year;

    private Integer month;

    private Integer department;

    private Integer status;

    private Long approveBy;

    private LocalDate approveDate;

    private String subModuleCode;

    private String fileCode;

}
