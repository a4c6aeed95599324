/*
 * Adds a job code to the inherited equipment fields; unlike the others, it maps no table itself.
 */
package com.norredex.seacon.backend.pms.entity;

import lombok.Data;

@Data
public class EquipmentJobPlanBaseEntity extends EquipmentBaseEntity {

    private String jobCode;
}
