/*
 * Describes one period a seafarer served on a vessel. It records the contract, company, vessel
 * particulars and duty, the boarding and leaving dates, places and reason, and the batch
 * references of the on-board and off-board plans. Lombok generates a public getter and setter for
 * each instance field, and Serializable allows Java serialization. Vessel figures such as teu,
 * grossTon, loadTon and horsepower are Strings, so any numeric parsing or arithmetic falls to
 * callers. The 0/1 flags endFlag and promotionFlag are also Strings and compare as text.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * onBoardTime is an Integer with no link to onBoardDate or downBoardDate, so any service length
 * worked out from the two dates has to be set by the caller.
 */
@Getter
@Setter
public class CrewSeafarerServiceQualificationInfoDto implements Serializable {
    /**
     * A fixed version id keeps the serialized form stable across recompiles as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * 合同id
     */
    private Long contractId;

    /**
     * 海员Id
     */
    private Long seafarerId;

    /**
     * 船公司名称
     */
    private String compName;

    /**
     * 船公司英文名称
     */
    private String compNameEn;

    /**
     * Kept as text beside vesselId and vesselName; nothing here checks that the three describe the
     * same ship.
     */
    private String imo;
    /**
     * 船id
     */
    private Long vesselId;

    /**
     * 船名称
     */
    private String vesselName;

    /**
     * 船型
     */
    private String vesselType;

    /**
     * 船长
     */
    private String vesselLength;

    /**
     * 船籍地
     */
    private String vesselFlagKey;

    /**
     * 所在职务id
     */
    private Long dutyId;

    /**
     * 航区
     */
    private String navigatingAreaKey;

    /**
     * 箱量
     */
    private String teu;

    /**
     * 总吨数
     */
    private String grossTon;

    /**
     * 载重吨
     */
    private String loadTon;

    /**
     * 建成时间
     */
    private String constructionTime;

    /**
     * 主机型号
     */
    private String hostModel;

    /**
     * 马力
     */
    private String horsepower;

    /**
     * 上船时间
     */
    private LocalDate onBoardDate;

    /**
     * 下船时间
     */
    private LocalDate downBoardDate;

    /**
     * 上船地点
     */
    private String onBoardPlace;

    /**
     * 上船地点英文
     */
    private String onBoardPlaceEn;

    /**
     * 下船地点
     */
    private String downBoardPlace;

    /**
     * 下船地点英文
     */
    private String downBoardPlaceEn;

    /**
     * 下船原因
     */
    private String downBoardReasonKey;

    /**
     * 服务时间
     */
    private Integer onBoardTime;

    /**
     * 用户国籍
     */
    private String userNationality;

    /**
     * 国籍
     */
    private String compNationalityKey;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否最近一条 0否，1是
     */
    private String endFlag;

    /**
     * 是否升职记录 0否，1是
     */
    private String promotionFlag;

    /**
     * 报备人员
     */
    private Long allocationStaffId;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 是否逻辑删除
     */
    private Integer isDeleted;
    /**
     * 下船计划批次号
     */
    private String downPlanDetailBatchNo;
    /**
     * 下船计划批次详情id
     */
    private String downPlanDetailBatchNoLine;
    /**
     * 上船计划批次号
     */
    private String onPlanDetailBatchNo;
    /**
     * 上船计划批次明细id
     */
    private String onPlanDetailBatchNoLine;
}
