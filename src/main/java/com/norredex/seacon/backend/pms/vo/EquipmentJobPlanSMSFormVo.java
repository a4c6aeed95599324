/*
 * Adds form metadata and link fields to the job plan form entity.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only the five added fields, not inherited ones.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentJobPlanSMSFormVo extends EquipmentJobPlanSMSFormEntity {
    private String formName;
    private String formNameEn;
    private String formCode;
    private String templateId;
    private String formUrl;
}
