/*
 * Flat, serializable value object carrying one repair inquiry: its ID, RFQ number, status codes,
 * ship and port details, repair currency, agent and contact details, the equipment and its defect,
 * and two lists of vendor entries, split into initial and additional ones. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString, so every field is plain mutable
 * state with no checks. Jackson writes and reads vesselEta and vesselEtb as text in the yyyy-MM-dd
 * HH:mm:ss pattern, for example 2024-05-01 08:30:00, with no zone or offset. Java serialization of
 * a filled vendor list needs RepairVendorInfoVo to be serializable as well.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 修理询价VO
 */
@Data
public class RepairInquiryVo implements Serializable {

    /**
     * The version number is fixed by hand, so adding fields still lets older serialized objects
     * load. Changing this value makes those objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 修理询价ID
     */
    private Long id;

    /**
     * RFQ编号
     */
    private String rfqNo;

    /**
     * 修理询价状态
     */
    private Integer status;

    /**
     * QcId
     */
    private Long qcId;

    /**
     * 审批状态
     */
    private Integer approveStatus;

    // ===== 基本信息 =====
    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 船名
     */
    private String shipName;

    /**
     * 船名(英文)
     */
    private String shipNameEn;

    /**
     * 船舶ETA
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime vesselEta;

    /**
     * 船舶ETB
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime vesselEtb;

    /**
     * 港口ID
     */
    private Long portId;

    /**
     * 港口名
     */
    private String portName;

    /**
     * 英文港口名
     */
    private String portNameEn;

    /**
     * 预估停港时间
     */
    private Float estimatedPortTime;

    /**
     * 维修费用币种代码
     */
    private String currency;

    /**
     * 维修费用币种名
     */
    private String currencyLabel;

    /**
     * 维修费用币种名(英文)
     */
    private String currencyLabelEn;

    // ===== 代理信息 =====
    /**
     * 代理ID
     */
    private Long agentId;

    /**
     * 代理
     */
    private String agentName;

    /**
     * 代理电话
     */
    private String agentPhone;

    /**
     * 代理邮箱
     */
    private String agentEmail;

    /**
     * 代理公司
     */
    private String agentCompany;

    /**
     * 代理地址
     */
    private String agentAddress;

    // ===== 联系人信息 =====
    /**
     * 联系人ID
     */
    private Long contactPersonId;

    /**
     * 联系人
     */
    private String contactPerson;

    /**
     * 联系人电话
     */
    private String contactPhone;

    /**
     * 联系人邮箱
     */
    private String contactEmail;

    /**
     * 联系人公司
     */
    private String contactCompany;

    /**
     * 联系人地址
     */
    private String contactAddress;

    // ===== 修理信息 =====
    /**
     * 系统
     */
    private String sectionName;

    /**
     * 设备编码
     */
    private String equipmentCode;

    /**
     * 设备名
     */
    private String equipmentName;

    /**
     * 标记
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
     * 设备是否由供应商原装
     */
    private Integer isProviderSupplied;

    /**
     * 缺陷描述
     */
    private String defectDesc;

    /**
     * 报价备注
     */
    private String remarkToProvider;

    /**
     * 询价明细
     */
    private List<RepairVendorInfoVo> initialVendorDetailList;

    /**
     * 追加询价列表
     */
    private List<RepairVendorInfoVo> additionalVendorDetailList;
}
