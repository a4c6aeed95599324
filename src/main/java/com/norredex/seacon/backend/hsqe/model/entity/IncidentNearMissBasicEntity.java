/*
 * Holds the main record of one near-miss report for MyBatis-Plus: ship and report identity, when
 * and what happened, voyage and weather details, causes and actions, master and superintendent
 * sign-off, and workflow status. Unlike the chained entities above, it has no @Accessors, so its
 * Lombok setters return void and cannot be chained. Equality includes inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * IncidentNearMissBasic row of table hsqe_incident_near_miss_basic.
 */
@TableName("hsqe_incident_near_miss_basic")
@Data
@EqualsAndHashCode(callSuper = true)
public class IncidentNearMissBasicEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportNo;

    private Long shipId;

    private String callSign;

    private String nationality;

    /**
     * LocalDateTime carries no zone, so the stored value is whatever local time the caller puts
     * in.
     */
    private LocalDateTime nearMissDateTime;

    private String nearMissTitle;

    private String areaOfNearMiss;

    private String nearMissType;

    private String nearMissCategory;

    private String subCategory;

    private String impactPotential;

    private String nearMissDescription;

    private String positionType;

    private String positionDescription;

    private String planVoyage;

    private String courseSpeed;

    private String sea;

    private String loa;

    private String breadth;

    private String draft;

    private String weather;

    private String wind;

    private Integer shipType;

    private String causeDetails;

    private String actionTaken;

    private String preventiveAction;

    private String masterSignature;

    private LocalDateTime masterDate;

    private String correction;

    private String suptSignature;

    private Long suptId;

    private LocalDateTime suptDate;

    /**
     * status is a String here, while several sibling entities use an Integer for status.
     */
    private String status;

    private Long officeResponsibleId;

    private String officeResponsible;

    private String rank;

    private String subModuleCode;

    /**
     * shipName is stored as its own column next to shipId.
     */
    private String shipName;
}
