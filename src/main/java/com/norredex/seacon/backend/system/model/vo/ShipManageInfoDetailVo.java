/*
 * Carries every column of the inherited ship management entity plus extra String fields for
 * company, manager, superintendent, status and ship attribute names, and a Boolean flag for
 * whether a manager is set, so one object can be serialized as a ship detail response. It holds no
 * logic of its own; the annotations supply accessors and JSON behaviour.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import lombok.Data;

/**
 * Lombok generates getters and setters for the added fields; its default equals and hashCode
 * compare only these subclass fields, not the inherited entity ones. Because Boolean isGManager is
 * a wrapper type, its getter is getIsGManager. Include.ALWAYS makes Jackson write unset fields as
 * explicit nulls instead of omitting them, even where a global non-null setting applies.
 */
@Data
@JsonInclude(JsonInclude.Include.ALWAYS)
public class ShipManageInfoDetailVo extends ShipManageInfoEntity {
    
    
    
    
    /**
     * DOC公司
     */
    private String docCn;
    
    /**
     * DOC公司(英)
     */
    private String docEn;
    
    
    /**
     * DOC公司(其他)
     */
    private String docShort;
    
    
    /**
     * 船舶所有权名称
     */
    private String vesselOwnershipName;
    
    
    /**
     * 船东名称
     */
    private String vesselOwnerName;
    
    /**
     * DOC名称
     */
    private String docCertificateName;
    
    
    /**
     * 运营管理公司名称
     */
    private String operationalManagementCompanyName;
    
    
    /**
     * 结算组织名称
     */
    private String settlementOrganisationName;
    
    /**
     * 开票部门名称
     */
    private String billingDepartmentName;
    
    /**
     * 排船经理名称
     */
    private String docCompanyManagerName;
    
    /**
     * 技术经理名称
     */
    private String docCompanyTechnicalManagerName;
    
    /**
     * 海事经理名称
     */
    private String docCompanyMarineManagerName;
    
    
    /**
     * DPA名称
     */
    private String dpaName;
    
    /**
     * 运营经理名称
     */
    private String operationalManagementCompanyManagerName;
    /**
     * 运营技术经理名称
     */
    private String operationalManagementCompanyTechnicalManagerName;
    
    /**
     * 运营海事经理名称
     */
    private String operationalManagementCompanyMarineManagerName;
    
    
    /**
     * 技术主管名称
     */
    private String technicalSuperintendentName;
    
    /**
     * 海事主管名称
     */
    private String marineSuperintendentName;
    
    /**
     * 采购经理名称
     */
    private String procurementManagerName;
    
    
    /**
     * 船员主管名称
     */
    private String crewSuperintendentName;
    
    
    /**
     * 船员经理名称
     */
    private String crewManagerName;
    
    
    /**
     * 主管经理名称
     */
    private String crewGeneralManagerName;
    
    /**
     * 商务经理名称
     */
    private String commercialManagerName;
    
    
    /**
     * 状态名称
     */
    private String currentStatusName;
    
    
    /**
     * 船属性名称
     */
    private String shipAttributesName;
    
    /**
     * 是否设置 经理
     */
    private Boolean isGManager;
    
}
