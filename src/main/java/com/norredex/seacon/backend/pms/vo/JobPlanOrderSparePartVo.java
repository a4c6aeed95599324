/*
 * Spare-part entity extended with item, ship and display fields; equality covers only the fields
 * declared here.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class JobPlanOrderSparePartVo extends JobPlanOrderSparePartEntity {
    private String productCode;
    private String serialNumber;  // 所属设备
    private String itemDescription;  // 备件名称
    private String specification;  // 型号
    private String plateDrawingNumber;  // 备件编号
    private String unitName;  // 单位
    /**
     * Pins the JSON key to ROB; Jackson would otherwise derive rob from the generated getROB
     * getter.
     */
    @JsonProperty("ROB")
    private Long ROB;
    private Long itemId;
    private Long shipId;
}
