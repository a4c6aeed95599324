/*
 * Flat spare-part summary of name, quantity, unit, number and model, with Lombok-generated
 * accessors and equality.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

@Data
public class JobPlanOrderSparePartAppVo {

    private String itemDescription;  // 备件名称

    private Long quantity;  // 需求量

    private String unitName;  // 单位

    private String sparePartNumber;  // 备件编号

    private String specification; // 型号
}
