/*
 * Maps a ship's machinery record to the sys_ship_machinery table, carrying engine cycle types, ice
 * class and a USCG ballast-water flag, plus five equipment lists that are never stored in this
 * table.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@TableName("sys_ship_machinery")
@EqualsAndHashCode(callSuper = false)
@Data
public class ShipMachineryInfoEntity extends BaseEntity {
    private String mainEngineCycleType;
    private String iceClass;
    private String auxiliaryEngineCycleType;

    /**
     * The column is named explicitly because automatic camel-to-underscore mapping would split the
     * capitals of USCG into separate words.
     */
    @TableField("ballast_water_system_compliant_with_uscg")
    private Boolean ballastWaterSystemCompliantWithUSCG;

    /**
     * Fields marked exist = false are skipped in generated SQL, so these lists stay null after a
     * query unless code fills them separately.
     */
    @TableField(exist = false)
    private List<EquipmentQuantityEntity> mainEngines;
    @TableField(exist = false)
    private List<EquipmentQuantityEntity> auxiliaryEngines;
    @TableField(exist = false)
    private List<EquipmentQuantityEntity> cranes;
    @TableField(exist = false)
    private List<EquipmentQuantityEntity> ballastWaterTreatmentSystems;
    @TableField(exist = false)
    private List<EquipmentQuantityEntity> electronicCharts;
}
