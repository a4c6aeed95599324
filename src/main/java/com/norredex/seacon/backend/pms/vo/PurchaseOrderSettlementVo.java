/*
 * Holds one purchase order settlement as a plain data carrier that implements Serializable. It
 * groups the order and request identifiers, ship and company details, the vendor's payee and bank
 * fields, invoice data, payment amounts in BigDecimal, and approval status. Each coded field keeps
 * its value set in its own field comment, such as category, costType, chargeMethod, invoiceType,
 * paymentMethod and settleStatus. Two nested lists complete the record: costList holds
 * PurchaseOrderSettlementCostVo entries and vendorAccountList holds VendorCollectionEntity rows.
 * The class has no logic or validation of its own, so any field, list or amount may be null unless
 * the code that fills it sets a value.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.VendorCollectionEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

@Data
@Accessors(chain = true)
public class PurchaseOrderSettlementVo implements Serializable {

    /**
     * 主键
     */
    private Long id;



    /**
     * 供应商Id
     */
    private Long vendorId;

    /**
     * 供应商账号Id
     */
    private Long vendorAccountId;

    /**
     * 采购单号
     */
    private Long orderId;

    /**
     * 物料种类 0：物料 1：设备 2：租赁
     */
    private String category;

    /**
     * 申请单编号
     */
    private String reqNo;

    /**
     * 询价单编号
     */
    private String rfqNo;

    /**
     * 采购单编号
     */
    private String orderNo;

    /**
     * 		'结算单编号',
     */
    private String settleNo;

    /**
     * 		'标题',
     */
    private String title;

    /**
     * 		'船舶代码',
     */
    private String shipNameEn;

    /**
     * 		'船舶名称',
     */
    private String shipName;

    /**
     * 		'部门',
     */
    private String department;

    /**
     * 		'发文公司',
     */
    private String companyName;

    /**
     * 		'申请人',
     */
    private String applyBy;

    /**
     * 		'申请日期',
     */
    private LocalDate applyDate;

    /**
     * 		'项目',
     */
    private String project;

    /**
     * 		'供应商名称',
     */
    private String vendorName;

    /**
     * 		'银行账号',
     */
    private String bankAccount;

    /**
     * 		'收款方',
     */
    private String payee;

    /**
     * 		'银行名称',
     */
    private String bankName;

    /**
     * 		'银行地址',
     */
    private String bankAddress;

    /**
     * 		'收款行SWIFT/BIC/SORT CODE',
     */
    private String payeeSwift;

    /**
     *  船舶id
     */
    private Long shipId;

    /**
     * 结算货币
     */
    private String settlementCurrency;

    /**
     * 费用所属公司
     */
    private Integer costCompany;

    /**
     * 费用类型 0：请款 1：发票
     */
    private Integer costType;

    /**
     * 	'预计付款日期',
     */
    private LocalDate expectedPaymentDate;

    /**
     * 	'下单日期',
     */
    private LocalDate orderDate;

    /**
     * 收费方式 1：企业抬头 2：个人抬头
     */
    private Integer chargeMethod;

    /**
     * 代收发票税率
     */
    private BigDecimal invoiceRate;

    /**
     * 发票类型  1电子普票 2专用发票 3专用高税率
     */
    private Integer invoiceType;

    /**
     * 	'发票号码',
     */
    private String invoiceNo;

    /**
     * 	'发票日期',
     */
    private LocalDate invoiceDate;

    /**
     * 	'发票附件',
     */
    private String invoiceUrl;

    /**
     * 	'发票货币',
     */
    private String invoiceCurrency;

    /**
     * 	'其他单据附图',
     */
    private String otherInvoiceUrl;

    /**
     * 支付方式   0 请款  1 发票
     */
    private Integer paymentMethod;

    /**
     * 	'支付货币',
     */
    private String paymentCurrency;

    /**
     * 	'VAT',
     */
    private BigDecimal vat;

    /**
     * 	'支付款项',
     */
    private BigDecimal paymentAmount;

    /**
     * 	'已付预付款',
     */
    private BigDecimal advanceAmount;

    /**
     * 	'实际支付',
     */
    private BigDecimal actualAmount;

    /**
     * 	'采购商品有税整件数量',
     */
    private BigDecimal itemTotalNo;

    /**
     * 采购商品有税整件金额
     */
    private BigDecimal itemTotalAmount;

    /**
     * 	'含税采购单总价（缴付汇率)',
     */
    private BigDecimal totalAmountAfterTax;

    /**
     *  费用list
     */
    List<PurchaseOrderSettlementCostVo> costList;

    /**
     * 供应商开户行list
     */
    List<VendorCollectionEntity> vendorAccountList;


    /**
     * 0：已保存 1：审核中 2：完成
     */
    private Integer settleStatus;

    /**
     * 生效日期
     */
    private LocalDate approveDate;

    /**
     * 审批者
     */
    private String approveName;


}
