/*
 * Adds a list of SMS codes to the entity, and Lombok equality compares only that list.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.ProductJobPlanSMSFormEntity;
import lombok.Data;

import java.util.List;

@Data
public class ProductJobPlanSMSFormDto extends ProductJobPlanSMSFormEntity {

    List<String> smsCodeList;
}
