/*
 * One storage location row for the app: the ship, a type code with its resolved display name, the
 * location name and a remark.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * APP 库位列表行
 */
@Data
public class WarehouseLocationAppVo implements Serializable {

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
     * 库位类型名称
     */
    private String warehouseTypeName;

    /**
     * 库位名称
     */
    private String warehouseName;

    /**
     * 备注
     */
    private String remark;
}
