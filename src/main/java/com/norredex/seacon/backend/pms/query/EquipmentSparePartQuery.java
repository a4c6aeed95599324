/*
 * Extends the spare part query with ship, serial number, item code and item id filters, a keyword
 * and equipment code, plus equipment and purchase part lists that start out empty.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lombok builds NumOrDes accessors from the field name as written, and equality covers only the
 * fields declared here.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentSparePartQuery extends ProductSparePartQuery{
    // 船舶
    private Long shipId;

    // 作业计划序号
    private String serialNumber;

    // 物品编码
    private List<String> itemCodes;

    // 物品id
    private List<Long> itemIds;

    // 件号或英文描述
    private String NumOrDes;

    // 设备号
    private String equipmentCode;

    // 关键字
    private String keyword;

    // 船舶设备
    List<EquipmentBaseEntity> equipmentList = new ArrayList<>();

    // 船舶采购件信息
    List<PurchasePartBaseInfoQuery> purchasePartList = new ArrayList<>();
}
