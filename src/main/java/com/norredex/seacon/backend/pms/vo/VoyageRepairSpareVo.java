/*
 * One spare part used on a voyage repair defect: part ID and number, description, specification,
 * equipment name and remark. Quantity and stock are Integer here, so unlike the BigDecimal
 * unplanned job views they hold no fractions.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 航修备件展示对象
 */
@Data
public class VoyageRepairSpareVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 缺陷ID
     */
    private Long defectId;

    /**
     * 备件ID
     */
    private Long itemId;

    /**
     * 备件号
     */
    private String partNumber;

    /**
     * 描述
     */
    private String description;

    /**
     * 规格
     */
    private String specification;

    /**
     * 数量
     */
    private Integer quantity;

    /**
     * 备注
     */
    private String remark;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 库存
     */
    private Integer rob;
}
