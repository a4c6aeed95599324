/*
 * One storage location for display with ship ID, type code, name and remark; unlike the app row it
 * has no resolved type name.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 库位展示对象
 */
@Data
public class WarehouseLocationVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 库位类型
     */
    private String warehouseType;

    /**
     * 库位名称
     */
    private String warehouseName;

    /**
     * 备注
     */
    private String remark;
}
