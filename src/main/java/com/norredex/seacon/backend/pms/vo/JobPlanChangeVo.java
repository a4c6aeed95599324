/*
 * Holds a job plan before and after a change plus the adjusted text; Lombok setters return this
 * for chaining.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class JobPlanChangeVo {

    private EquipmentJobPlanVo initialPlan;
    private EquipmentJobPlanVo newPlan;
    private String adjustedContent;

    private Long busId;
    private String moduleCode;
    private String subModuleCode;
    private Long shipId;
    private String busNo;
}
