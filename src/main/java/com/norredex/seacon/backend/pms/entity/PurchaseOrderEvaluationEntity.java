/*
 * Maps one row of pms_purchase_order_evaluation, scoring a vendor on one order by shipping,
 * document and quality points; chained setters return the entity so calls can be strung together.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * callSuper = false keeps the inherited BaseEntity fields out of toString.
 */
@ToString(callSuper = false)
@Data
@TableName("pms_purchase_order_evaluation")
@Accessors(chain = true)
public class PurchaseOrderEvaluationEntity extends BaseEntity {

    /**
     * 订单id
     */
    private Long receiptId;
    /**
     * 供应商id
     */
    private Long vendorId;
    /**
     * 发货点
     */
    private Integer shippingPoint;
    /**
     * 单据点
     */
    private Integer docPoint;
    /**
     * 质量点
     */
    private Integer qualityPoint;
}
