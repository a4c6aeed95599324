/*
 * Bundles a quotation comparison with its inquiry, equipment and defect details and the list of
 * vendor quotes into one serializable value object. It also carries ship and module codes and a
 * flag telling whether the record may be approved.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * Setters are chained and return this; canApprove starts as false until a caller sets it, because
 * its field initializer runs in the generated no-argument constructor.
 */
@Data
@Accessors(chain = true)
public class RepairQuotationComparisonVo implements Serializable {

    /**
     * A fixed version id lets Java serialization read back earlier serialized instances after
     * compatible class changes instead of rejecting them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 询价单序号
     */
    private Long rfqId;

    /**
     * 比价单ID
     */
    private Long qcId;


    /**
     * 比价单号
     */
    private String qcNo;
    /**
     * 询价单号
     */
    private String rfqNo;

    /**
     * 确认状态
     */
    private Integer approveStatus;


    /**
     * 请购部门名称
     */
    private String sectionName;

    /**
     * 设备编码
     */
    private String equipmentCode;
    /**
     * 设备名称
     */
    private String equipmentName;
    /**
     * marker
     */
    private String marker;
    /**
     * 型号
     */
    private String model;

    /**
     * 序列号
     */
    private String serialNumber;

    /**
     * 是否供应商提供配件
     */
    private Integer isProviderSupplied;
    /**
     * 缺陷描述
     */
    private String defectDesc;
    /**
     * 供应商报价集合
     */
    private List<RepairInquiryVendorVo> vendorQuoteList;


    /**
     * 船舶Id
     */
    private Long shipId;
    /**
     * 模块代码
     */
    private String moduleCode;

    /**
     * 子模块代码
     */
    private String subModuleCode;


    /**
     * 批准标示
     */
    private Boolean canApprove = false;



}
