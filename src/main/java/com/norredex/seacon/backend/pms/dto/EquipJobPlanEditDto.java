/*
 * Job plan edit payload that extends the entity with four extra strings for the prior product
 * code, model, serial number and job code.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;

import lombok.Data;

@Data
public class EquipJobPlanEditDto extends EquipmentJobPlanEntity {
    private String oldProductCode;

    private String oldModel;

    private String oldSerialNumber;

    /**
     *  Code Of Job
     */
    private String oldJobCode;
}
