package com.norredex.seacon.backend.pms.query;

import lombok.Data;

/**
 * 备件采购基础信息(按备件定位)
 */
@Data
public class PurchasePartBaseInfoQuery {

    /**
     * 备件ID
     */
    private Long itemId;

    /**
     * 设备编码
     */
    private String productCode;

    /**
     * 型号
     */
    private String model;

    /**
     * 备件号
     */
    private String partNumber;
}
