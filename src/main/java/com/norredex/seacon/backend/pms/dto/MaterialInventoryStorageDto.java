package com.norredex.seacon.backend.pms.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * DTO: 库存入库/收货指令数据。
 */
@Data
public class MaterialInventoryStorageDto {

    /** 物料编号 */
    private Long materialId;

    /** 目标入库船只编号 */
    private Long shipId;

    /** 采购合同单号 */
    private String poNo;

    /** 请购单编号 */
    private String requisitionNo;

    /** 备注 */
    private String remarks;

    /** 规格型号 */
    private String specification;

    /** 单价 */
    private BigDecimal unitPrice;

    /** 品牌/制造商名称 */
    private String brandManufacturer;

    /** 计量单位编号 */
    private Long unit;

    /** 版本号 */
    private String edition;

    /**
     * 入库明细列表。
     */
    List<MaterialInventoryDetailsDto> details;
}
