/*
 * Extends the job plan order entity with display data for one order: names in two language
 * variants, done-by entries, approval details, RA and WP statuses and a detail-visibility flag.
 * Equality and hash code cover only the fields declared here, not the inherited entity fields.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class JobPlanOrderVo extends JobPlanOrderEntity {

    private String departmentName;

    private String departmentNameEn;

    /**
     * Starts as an empty list, so callers can append without a null check.
     */
    List<JobPlanOrderDoneByVo> jobPlanOrderDoneByVoList = new ArrayList<>();

    private String jobTitle;

    private String jobTypeName;

    private String jobTypeNameEn;

    private String picName;

    private String picNameEn;

    private String shipName;

    private String shipNameEn;

    private String approveName;

    private LocalDate approveDate;

    private Boolean canApprove = false;

    /**
     * Preset to the job plan order template code on every new instance.
     */
    private String moduleCode = TemplateServiceEnum.JOB_PLAN_ORDER.getCode();

    private String subModuleCode;

    private String lastCompleteContent;

    private String equipmentName;

    private Integer raStatus;

    private String raStatusName;

    private Integer wpStatus;

    private String wpStatusName;

    private Boolean showDetail = true;

    // A plan id of 0 hides the detail view
    @Override
    public void setPlanId(Long planId) {
        super.setPlanId(planId);
        // Once cleared, a later non-zero plan id does not set the flag back to true.
        if (planId != null && "0".equals(planId.toString())) {
            this.showDetail = false;
        }
    }
}
