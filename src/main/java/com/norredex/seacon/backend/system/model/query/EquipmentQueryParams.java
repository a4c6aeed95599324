/*
 * Equipment search filters with partial manufacturer and model matches, plus a caller-chosen sort
 * column and direction carried as plain strings beside the inherited query parameters.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 设备查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EquipmentQueryParams extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 制造商（模糊） */
    private String manufacturer;

    /** 型号（模糊） */
    private String model;

    /** 排序字段 */
    private String sortField;

    /** 排序方向 asc/desc */
    private String sortOrder;
}
