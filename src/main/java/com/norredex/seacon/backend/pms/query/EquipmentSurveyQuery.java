/*
 * Adds a due date list to the equipment base query, and equality compares that list alone.
 */
package com.norredex.seacon.backend.pms.query;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;
import java.util.List;

@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentSurveyQuery extends EquipmentBaseQuery {

    /**
     * 检查日期
     */
    private List<LocalDate> dueDates;
}
