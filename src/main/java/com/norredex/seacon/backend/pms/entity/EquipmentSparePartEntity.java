/*
 * Maps a pms_equipment_spare_part row, adding ship, ROB and item IDs to ProductSparePartEntity.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@TableName("pms_equipment_spare_part")
public class EquipmentSparePartEntity extends ProductSparePartEntity {

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 在船数量
     */
    @JsonProperty("ROB")
    private Long ROB;

    /**
     * 物料ID
     */
    private Long itemId;
}
