package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 采购验收单
 */
@Data
@Accessors(chain = true)
public class PurchaseOrderReceiptDto implements Serializable {

    /**
     * 主键id
     */
    private Long id;

    /**
     * 请购单ID
     */
    private Long reqId;

    /**
     * 采购订单ID
     */
    private Long orderId;

    /**
     * 采购类别
     */
    private String category;

    /**
     * 收货报告编号
     */
    private String receiptNo;

    /**
     * 请购单编号
     */
    private String reqNo;

    /**
     * RFQ编号
     */
    private String rfqNo;

    /**
     * PO编号
     */
    private String orderNo;

    /**
     * 船舶ID
     */
    private Long shipId;
    
    /**
     * 船舶名称
     */
    private String shipName;

    /**
     * 船舶英文名称
     */
    private String shipNameEn;

    /**
     * 标题
     */
    private String title;

    /**
     * 优先级
     */
    private Integer priority;

    /**
     * 港口ID
     */
    private Long portId;

    /**
     * 收货地点
     */
    private String receivePort;

    /**
     * 收货日期
     */
    private LocalDate receiveDate;

    /**
     * 代理行
     */
    private String agentName;

    /**
     * 代理行邮箱
     */
    private String agentEmail;

    /**
     * 代理行手机
     */
    private String agentPhone;

    /**
     * 分批收货
     */
    private Integer partialReceive;

    /**
     * 验收单收货状态
     */
    private String receivedType;
    /**
     * 处理方式
     */
    private String handlingMethod;

    /**
     * 差异收货原因
     */
    private String varianceReceivingReason;

    /**
     * 差异收货原因 备注
     */
    private String varianceReceivingReasonRemark;

    /**
     * 供应商id
     */
    private Long vendorId;

    /**
     * 供应商名称
     */
    private String vendorName;

    /**
     * 供应商 邮箱
     */
    private String vendorEmail;

    /**
     * 供应商 电话
     */
    private String vendorPhone;

    /**
     * 验收报告和收纳单路径
     */
    private String receiptPaperPath;

    /**
     * 备注
     */
    private String remark;

    /**
     * 提交状态
     */
    private Integer submitStatus;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 修改人
     */
    private String updateBy;

    /**
     * 供应商评价表
     */
    private PurchaseOrderEvaluationDto evaluation;

    /**
     * 验收单详情
     */
    private List<PurchaseOrderReceiptItemDto> itemList;

    /**
     * 发货方式
     */
    private String deliveryMethod;

    /**
     * 收货人部门
     */
    private Integer department;

    /**
     * 收货人id
     */
    private Long receiverId;
}
