/*
 * Adds display fields for an extension request, such as applicant and approver names and dates, to
 * the stored entity.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import lombok.Data;

import java.time.LocalDate;

@Data
public class JobPlanExtensionVo extends JobPlanExtensionEntity  {

    private String busNo;

    private String jobTitle;

    private String extensionReason;

    private String approvalComments;

    private String applyByName;

    private LocalDate applyDate;

    private String approveByName;

    private LocalDate approvedDate;

    /**
     * Defaults to the job-plan-extension template code, set on every new instance.
     */
    private String moduleCode = TemplateServiceEnum.JOB_PLAN_EXTENSION.getCode();


}
