/*
 * Equipment job plan view object: it carries every entity field and adds display text for its
 * related codes, a last-completion note and the person-in-charge details.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With callSuper = false, the Lombok-generated equals and hashCode compare only the fields
 * declared here, and toString prints only these fields. Two plans that differ only in entity
 * fields therefore count as equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class EquipmentJobPlanVo extends EquipmentJobPlanEntity {

  /**
   * Each display name is paired with an English variant.
   */
  private String shipName;
  private String shipNameEn;
  private String jobTypeName;
  private String jobTypeNameEn;
  private String departmentName;
  private String departmentNameEn;
  private String picName;
  private String picNameEn;
  private String jobPriorityName;
  private String jobPriorityNameEn;
  private String scheduleTypeName;
  private String scheduleTypeNameEn;
  private String jobAssignedToName;
  private String jobAssignedToNameEn;
  private String maintenanceTypeName;
  private String maintenanceTypeNameEn;
  private String frequencyName;
  private String frequencyNameEn;
  private String alertFrequencyName;
  private String alertFrequencyNameEn;
  private String cyclingPatternName;
  private String cyclingPatternNameEn;
  private String estimateTimeUnitName;
  private String estimateTimeUnitNameEn;
  private String lastCompleteContent;
  private UserVesselRolesVo picInfo;
}
