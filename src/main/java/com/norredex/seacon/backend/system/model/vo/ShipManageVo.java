/*
 * Carries one ship's management contacts for display: the ship id, owner or charterer, attribute
 * name, and for each responsible role an id with that person's name, phone and email. Most role
 * ids are Integer, but the two owner-side ids are Long, and the captain, chief engineer and chief
 * officer have contact fields without any id. The class has no logic, so a caller fills the fields
 * and hands the object on as a whole.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two
 * objects with the same shipId but any differing contact field are not equal, and toString prints
 * the phone and email values too.
 */
@Data
public class ShipManageVo implements Serializable {
    /**
     * A fixed value lets Java serialization accept serialized copies after compatible field
     * changes; if a field is renamed or retyped, this value needs changing too.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 船舶id
     */
    private Long shipId;

    /**
     * 船东/租家
     */
    private String vesselOwner;

    /**
     * 船舶属性名称
     */
    private String shipAttributesName;

    /**
     * 公司管理人（DOC）ID
     */
    private Integer docCompanyManagerId;

    /**
     * 公司管理人（DOC）名称
     */
    private String docCompanyManagerName;


    /**
     * 公司管理人（DOC）电话
     */
    private String docManagerPhone;

    /**
     * 公司管理人（DOC）邮箱
     */
    private String docManagerEmail;


    /**
     * dpaId
     */
    private Integer dpaId;

    /**
     * Name of the contact identified by dpaId, following the same id, name, phone and email
     * pattern as the other roles.
     */
    private String dpaName;

    /**
     * Phone for the dpaId contact, kept as a String so formatting is preserved.
     */
    private String dpaPhone;

    /**
     * Email for the dpaId contact; no format is checked here.
     */
    private String dpaEmail;


    /**
     * 运营管理公司管理人id
     */
    private Integer operationalManagementCompanyManagerId;

    /**
     * 运营管理公司管理人名称
     */
    private String operationManagerName;

    /**
     * 运营管理公司管理人名称电话
     */
    private String operationManagerPhone;

    /**
     * 运营管理公司管理人名称邮箱
     */
    private String operationManagerEmail;


    /**
     * 技术负责人名称id
     */
    private Integer technicalSuperintendentId;

    /**
     * 技术负责人名称
     */
    private String technicalName;

    /**
     * 技术负责人电话
     */
    private String technicalPhone;

    /**
     * 技术负责人邮箱
     */
    private String technicalEmail;


    /**
     * 海务负责人名称id
     */
    private Integer marineSuperintendentId;

    /**
     * 海务负责人名称
     */
    private String marineName;

    /**
     * 海务负责人电话
     */
    private String marinePhone;

    /**
     * 海务负责人邮箱
     */
    private String marineEmail;


    /**
     * 船员负责人id
     */
    private Integer crewSuperintendentId;

    /**
     * 船员负责人
     */
    private String crewName;

    /**
     * 船员负责人电话
     */
    private String crewPhone;

    /**
     * 船员负责人邮箱
     */
    private String crewEmail;


    /**
     * 营运人id
     */
    private Integer operatorId;

    /**
     * 营运人名称
     */
    private String operatorName;

    /**
     * 营运人电话
     */
    private String operatorPhone;

    /**
     * 营运人邮箱
     */
    private String operatorEmail;


    /**
     * 船东技术负责人id
     */
    private Long ownerTechnicalLeader;

    /**
     * 船东技术负责人名称
     */
    private String leaderName;

    /**
     * 船东技术负责人电话
     */
    private String leaderPhone;

    /**
     * 船东技术负责人邮箱
     */
    private String leaderEmail;


    /**
     * 船东经理id
     */
    private Long ownerManager;

    /**
     * 船东经理名称
     */
    private String ownerManagerName;

    /**
     * 船东经理电话
     */
    private String ownerManagerPhone;

    /**
     * 船东经理邮箱
     */
    private String ownerManagerEmail;


    /**
     * 船长名称
     */
    private String captainName;
    /**
     * 船长电话
     */
    private String captainPhone;

    /**
     * 船长邮箱
     */
    private String captainEmail;

    /**
     * chief engineer名称
     */
    private String chiefEngineerName;
    /**
     * chief engineer电话
     */
    private String chiefEngineerPhone;

    /**
     * chief engineer邮箱
     */
    private String chiefEngineerEmail;

    /**
     * chief officer名称
     */
    private String chiefOfficerName;
    /**
     * chief officer电话
     */
    private String chiefOfficerPhone;

    /**
     * chief officer邮箱
     */
    private String chiefOfficerEmail;


}
