package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * DTO: 物料台账列表展示对象。
 */
@Data
public class MaterialInventoryListDto {
    /** 底层的库存实体。 */
    private MaterialInventoryEntity entity;
    /** 备注信息。 */
    private String remarks;
    /** 入库类型。 */
    private String inboundType;
    /** 采购合同号。 */
    private String poNo;
    /** 关联请购单号。 */
    private String requisitionNo;
    /** 关联的出库单号。 */
    private String outboundOrderNumber;
    /** 关联的任务编号。 */
    private String taskNumber;
    /** 数量。 */
    private BigDecimal quantity;
    /** 初始存余量。 */
    private BigDecimal initialRob;
    /** 变动后存余量。 */
    private BigDecimal afterRob;
    /** 物料规格型号。 */
    private String specification;
    /** 单价。 */
    private BigDecimal unitPrice;
    /** 品牌/制造商。 */
    private String brandManufacturer;
}
