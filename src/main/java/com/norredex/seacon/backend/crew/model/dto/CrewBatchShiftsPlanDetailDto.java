/*
 * Serializable Lombok bean holding one line of a crew change plan: the seafarer leaving and the
 * one joining, with their dates, places, duty, contract and audit fields. Lombok generates every
 * getter and setter, and the class has no logic or validation. Java serialization of a filled
 * instance succeeds only if the nested contract DTO type is also Serializable.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 本航次换班计划明细
 */

@Getter
@Setter
public class CrewBatchShiftsPlanDetailDto implements Serializable {
    /**
     * Fixed at 1L, so changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Plain id with no object reference back; the header DTO instead holds these lines in its
     * detail list.
     */
    private Long planId;

    private String batchNo;

    /**
     * A String, the same type as planDetailBatchNoLine on the handover DTO.
     */
    private String batchNoLine;

    /**
     * 上船岗位职务ID
     */
    private Long dutyIdOn;

    /**
     * 下船人员ID
     */
    private Long seafarerIdDown;

    /**
     * 下船原因
     */
    private String downReasonId;

    /**
     * 下船日期
     */
    private LocalDate disembarkationDate;

    /**
     * 下船地点
     */
    private String disembarkationPlace;

    /**
     * 下船地点(英语)
     */
    private String disembarkationPlaceEn;

    /**
     * 上船人员ID
     */
    private Long seafarerIdOn;

    /**
     * 上船日期
     */
    private LocalDate embarkationDate;

    /**
     * 上船地点
     */
    private String embarkationPlace;

    /**
     * 上船地点(英语)
     */
    private String embarkationPlaceEn;

    /**
     * 合同ID
     */
    private Long contractIdOn;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 晋升职务ID
     */
    private Integer promotionDutyId;

    /**
     * 排序
     */
    private Integer serialNumber;

    /**
     * LocalDateTime without a zone, unlike the LocalDate embark and disembark fields.
     */
    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    /**
     * Boxed Integer, so it can be null; the values it takes are not defined here.
     */
    private Integer isDeleted;

    /**
     * 合同信息
     */
    CrewPlanContractInfoDto crewPlanContractInfoVo;
}
