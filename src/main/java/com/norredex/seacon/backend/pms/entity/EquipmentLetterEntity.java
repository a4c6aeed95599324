/*
 * Maps a pms_equipment_letter row, adding a ship ID to the ServiceLetterEntity fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("pms_equipment_letter")
public class EquipmentLetterEntity extends ServiceLetterEntity {

    /**
     * 船舶ID
     */
    private Long shipId;
}
