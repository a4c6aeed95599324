package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 物料 VO
 *
 */
@Data
public class MaterialInventoryRecordVo {
    /**
     * 主键id
     */
    private Long id;
    /**
     * 船舶id
     */
    private Long shipId;
    /**
     * 物料id
     */
    private Long materialId;
    /**
     * 数量
     */
    private BigDecimal quantity;
    /**
     * 申请单号
     */
    private String requisitionNo;

    /**
     * Po编号
     */
    private String poNo;
    /**
     * 作业任务编号
     */
    private String taskNumber;
    /**
     * 作业状态
     */
    private String operationStatus;
    /**
     * 操作类型
     */
    private String operationType;
    /**
     * 冷藏室
     */
    private Long roomNo;
    /**
     * 货架
     */
    private Long shelfNo;
    /**
     * 盒号
     */
    private Long boxNo;
    /**
     * 备注
     */
    private String remarks;

}
