/*
 * Extends the job plan query with a ship id, a serial number and an equipment list that starts out
 * empty.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality ignores the inherited fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentJobPlanQuery extends ProductJobPlanQuery {
    // 船舶
    private Long shipId;

    // 任务编码序号
    private String serialNumber;

    // 船舶下所有设备
    List<EquipmentBaseEntity> equipmentList = new ArrayList<>();
}
