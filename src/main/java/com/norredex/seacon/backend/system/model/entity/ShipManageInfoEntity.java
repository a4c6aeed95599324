/*
 * Maps one row of the sys_ship_manage_info table through MyBatis-Plus's @TableName and inherits
 * whatever common columns BaseEntity declares. Most fields are numeric ids pointing at other
 * records: the ship, owners and companies, settlement organisations and departments, currencies,
 * and the people filling each management or crew role. Some ids are Long and others Integer, so
 * callers must match each field's type. Around these sit the management start and end times, a
 * status code, ship contact numbers and email, and free-text customer and owner names and codes.
 * The class holds only data and has no logic of its own.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

/**
 * Lombok generates the accessors, toString and equals/hashCode at compile time. Because callSuper
 * is false, equality and hashing compare only the fields declared in this class and ignore
 * everything inherited from BaseEntity. Two instances from different rows can therefore be equal
 * when all their declared values match, which matters when they are put in sets or used as map
 * keys. The two Date fields are written to and read from JSON as text in the "yyyy-MM-dd HH:mm:ss"
 * form, so their JSON value is not a numeric timestamp.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
@TableName("sys_ship_manage_info")
public class ShipManageInfoEntity extends BaseEntity {

    /**
     * 船id
     */
    private Long shipId;

    /**
     * 船权利人
     */
    private Long vesselOwnershipId;

    /**
     * 管理模式
     */
    private Integer managementTypeId;

    /**
     * 船舶所有人
     */
    private Integer vesselOwnerId;

    /**
     * 安全管理手册制定
     */
    private Long docId;

    /**
     * 安全管理手册审批
     */
    private Integer docCertificateId;

    /**
     * 船舶运营管理公司
     */
    private Integer operationalManagementCompanyId;

    /**
     * 结算部门
     */
    private Long settlementOrganisationId;

    /**
     * 结算归属部门
     */
    private Integer BillingDepartmentId;

    /**
     * *公司总负责人
     */
    private Integer docCompanyManagerId;

    /**
     * ISM Technical manager安全体系技术负责人
     */
    private Integer docCompanyTechnicalManagerId;

    /**
     * ISM Marine manager安全体系海务负责人
     */
    private Integer docCompanyMarineManagerId;

    /**
     * 岸上指定人员 DPA
     */
    private Integer dpaId;

    /**
     * 公司总经理
     */
    private Integer operationalManagementCompanyManagerId;

    /**
     * 首席技术官
     */
    private Integer operationalManagementCompanyTechnicalManagerId;

    /**
     * 首席海务官
     */
    private Integer operationalManagementCompanyMarineManagerId;

    /**
     * 技术总监
     */
    private Integer technicalSuperintendentId;

    /**
     * 海务总监
     */
    private Integer marineSuperintendentId;

    /**
     * 采购经理
     */
    private Integer procurementManagerId;

    /**
     * 人员监督专员
     */
    private Integer crewSuperintendentId;

    /**
     * 人员经理
     */
    private Integer crewManager;

    /**
     * 人员总经理
     */
    private Integer crewGeneralManager;

    /**
     * 商务经理
     */
    private Integer commercialManager;

    /**
     * 管理开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date managementStartDate;

    /**
     * 管理结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date managementEndDate;

    /**
     * 当前状态
     */
    private Integer currentStatus;

    /**
     * 移动电话
     */
    private String mobilePhone;

    /**
     * 船舶邮箱
     */
    private String shipEmail;

    /**
     * 卫星电话
     */
    private String satellitePhone;

    /**
     * 船舶性质
     */
    private Integer shipAttributes;

    /**
     * 是否为资方
     */
    private Integer isOwnerFund;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 结算组织
     */
    private Long settleOrgId;

    /**
     * 结算部门
     */
    private Long settleDeptId;

    /**
     * 管理结算部门
     */
    private Long manageSettleDeptId;

    /**
     * 运营商
     */
    private Integer operatorId;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 结算币种
     */
    private Long settleCurrency;
    /**
     * 船东结算币种
     */
    private Long ownerSettleCurrency;
    /**
     * 船东技术负责人
     */
    private Long ownerTechnicalLeader;

    /**
     * 船东负责人
     */
    private Long ownerManager;

    /**
     * 管理核算
     */
    private Long manageAccounting;

    /**
     * 结算核算
     */
    private Long billAccounting;

    /**
     * 船东
     */
    private String vesselOwner;

    /**
     * 客户编码
     */
    private String customerCode;

}
