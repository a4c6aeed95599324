package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 採購訂單 視圖對象
 */
@Data
@Accessors(chain = true)
public class PurchaseOrderVo implements Serializable {
    /**
     * Setters return this because of chained accessors, so calls such as new
     * PurchaseOrderVo().setId(1L).setOrderNo(no) work, but code expecting void setters will not.
     * The generated equals and hashCode compare every field, not only id. canEdit and canApprove
     * start as false, so a new instance allows neither editing nor approval until they are set.
     * createTime is written to JSON with a date-only pattern, so its time part is left out.
     */
    private Long id;
    /**
     * 訂單號
     */
    private String orderNo;

    /**
     * 幣別
     */
    private String currency;

    // 採購分類 ID
    private String category;

    // 採購分類名稱
    private String categoryName;

    // 採購分類英文名稱
    private String categoryNameEn;

    /**
     * Req 編號
     */
    private String reqNo;
    /**
     * rfq 編號
     */
    private String rfqNo;
    /**
     * 船id
     */
    private Long shipId;
    /**
     * 船英文名
     */
    private String shipNameEn;
    /**
     * 船名
     */
    private String shipName;

    /** 標題 */
    private String title;

    /** 緊急程度 */
    private Integer priority;

    /** 來源 */
    private Integer source;

    /** 提交部門 */
    private Integer department;

    /** 交貨港 */
    private String deliveryPort;

    /** 預計交貨日期 */
    private LocalDate expectedDeliveryDate;

    /** 所屬項目 */
    private String project;

    /** 代理商 */
    private String agentName;

    /** 代理商郵箱 */
    private String agentEmail;

    /** 代理商聯繫電話 */
    private String agentPhone;

    /** 供應商 */
    private String vendorName;

    /** 結算資金 */
    private Integer settlementFunds;

    /** 聯繫人 */
    private String contactPerson;

    /** 聯繫電話 */
    private String contactPhone;

    /** 聯繫郵箱 */
    private String contactEmail;

    /** 填表公司 */
    private String contactCompany;

    /** 申請日期 */
    private LocalDate applyDate;

    /** 匯款方式 */
    private Integer paymentMethod;
    /**
     * Nothing in this class derives this text from paymentMethod, so whoever fills one must fill
     * the other, or the two can disagree.
     */
    private String paymentMethodStr;

    /** VAT % */
    private BigDecimal vat;

    /** 預計運費 */
    private BigDecimal projectedFreightCost;

    /** 是否需要提供文件 */
    private Integer docRequired;

    /** 可用預算 */
    private BigDecimal availableBudget;

    /** 總數量 */
    private BigDecimal totalNo;

    /** 稅後總額 */
    private BigDecimal totalAmountAfterTax;

    /** 總金額 */
    private BigDecimal totalAmount;

    /** 總計 */
    private BigDecimal grandTotal;

    /** 申請狀態 */
    private Integer approveStatus;

    /** 申請人 */
    private String createName;

    /** 批准日期 */
    private LocalDate approveDate;

    /** 批准人 */
    private String approveName;

    /** 確定狀態的日期 */
    private LocalDate confirmDate;

    /** 拒絕日期 */
    private LocalDate declineDate;

    // 供应商id
    private Long vendorId;
    /**
     * vendor 郵箱
     */
    private String vendorEmail;
    /** token */
    private String token;
    // 关闭原因
    private String closeReason;
    // 作废原因
    private String cancelReason;
    // 审批流程节点
    private String  approveFlow;
    // 申请人ID
    private Long createBy;

    // 当前待审批人ID
    private Long currentApprover;

    // 公司ID
    private Long companyId;

    // 是否可编辑 true/false
    private Boolean canEdit = false;

    // 是否可审批 true/false
    private Boolean  canApprove = false;

    // 审批流程状态
    private Integer flowStatus;

    // 是否被修改
    private Integer isChanged;
    // 审批是否完成
    private Integer approveDone;

    // 技术审批流程
    private String purchaseTechnicalFlow;

    // 船舶审批流程
    private String purchaseMarineFlow;
    /**
     * qc 編號
     */
    private String qcNo;

    // 創建時間
    @JsonFormat(pattern="yyyy-MM-dd")
    private LocalDateTime createTime;

    // 是否顯示發送按鈕
    private Integer showSend;

}
