/*
 * Extends the equipment base query with a list of due dates, which is read and replaced through a
 * plain getter and setter.
 */
package com.norredex.seacon.backend.pms.query;

import java.time.LocalDate;
import java.util.List;

public class EquipmentConditionQuery extends EquipmentBaseQuery {
    /**
     * 检查日期
     */
    private List<LocalDate> dueDates;

    public List<LocalDate> getDueDates() {
        return dueDates;
    }

    public void setDueDates(List<LocalDate> dueDates) {
        this.dueDates = dueDates;
    }
}
