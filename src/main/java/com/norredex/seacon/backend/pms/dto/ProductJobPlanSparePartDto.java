/*
 * Adds a list of part numbers to the entity, and Lombok equality compares only that list.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.ProductJobPlanSarePartEntity;
import lombok.Data;

import java.util.List;

@Data
public class ProductJobPlanSparePartDto extends ProductJobPlanSarePartEntity {

    List<String> partNumberList;
}
