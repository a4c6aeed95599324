/*
 * Carries one storage location on a ship with its type, name and remark. syncType is an Integer
 * code not defined here.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 库位参数
 */
@Data
public class WarehouseLocationDto implements Serializable {

    /**
     * Fixed at 1 for serialization.
     */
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

    /**
     * 同步类型
     */
    private Integer syncType;
}
