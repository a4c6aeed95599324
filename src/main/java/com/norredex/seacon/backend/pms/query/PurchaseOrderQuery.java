/*
 * Carries the filter criteria for purchase order, receipt and list-item searches as a plain bean
 * that Spring can bind from request parameters. Lombok generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Chained accessors make each setter return this, so new
 * PurchaseOrderQuery().setShipId(1L).setPriority(2) builds a query in one expression.
 */
@Data
@Accessors(chain = true)
public class PurchaseOrderQuery extends BaseQueryParams {
    private Long itemId;// 采购清单项目id
    private Long orderId;// 采购单id
    private Long receiptId;// 领用单id
    private Long shipId;// 船舶id
    private String reqNo;// 采购申请单号

    private String orderNo; // 采购单号
    private String receiptNo; //领用单号
    private String category;// 物品分类
    private Integer priority;// 优先级
    private Integer approveStatus;// 审批状态
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private LocalDate applyFromDate;// 起始申请时间
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private LocalDate applyToDate;// 结束申请时间
    private String vendorName; // 供应商名称
    /**
     * Spring parses each bound value into a list element using this pattern.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private List<LocalDate> receivedDate;// 收货时间
    private Integer receiptSettleStatus; // 领用单结算状态（0: 未结算，1：已结算）
    private String receivedType;// 收货主体 0-公司，1-船舶
    private Integer submitStatus; //采购单提交状态
    private List<Long> ships; // 船舶id
}
