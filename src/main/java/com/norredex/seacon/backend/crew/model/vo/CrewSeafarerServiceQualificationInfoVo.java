package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 船员服务资历 Vo
 */
@Data
public class CrewSeafarerServiceQualificationInfoVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 合同ID */
    private Integer contractId;

    /** 船员id */
    private Long seafarerId;

    /** 船公司名称 */
    private String compName;

    /** 船公司英文名称 */
    private String compNameEn;

    /** IMO编号 */
    private String imo;

    /** 船舶ID */
    private Integer vesselId;

    /** 船舶名称 */
    private String vesselName;

    /** 船舶类型 */
    private String vesselType;

    /** 船长 */
    private String vesselLength;

    /** 船籍地 */
    private String vesselFlagKey;

    /** 岗位id */
    private Long dutyId;

    /** 航区 */
    private String navigatingAreaKey;

    /** 箱量 */
    private String teu;

    /** 总吨数 */
    private String grossTon;

    /** 载重吨 */
    private String loadTon;

    /** 建成时间 */
    private String constructionTime;

    /** 主机型号 */
    private String hostModel;

    /** 马力 */
    private String horsepower;

    /** 上船日期 */
    private LocalDate onBoardDate;

    /** 下船日期 */
    private LocalDate downBoardDate;

    /** 船员上船地点（中文） */
    private String onBoardPlace;

    /** 上船地点（英文） */
    private String onBoardPlaceEn;

    /** 下船地点 */
    private String downBoardPlace;

    /** 下船地点英文 */
    private String downBoardPlaceEn;

    /** 下船原因 */
    private String downBoardReasonKey;

    /** 服务时间 */
    private Integer onBoardTime;

    /** 用户国籍 */
    private String userNationality;

    /** 国籍 */
    private String compNationalityKey;

    /** 备注 */
    private String remark;

    /** 是否最近一条 0否，1是 */
    private String endFlag;

    /** 是否升职记录 0否，1是 */
    private String promotionFlag;

    /** 报备人员 */
    private Integer allocationStaffId;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 创建人 */
    private String createBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 更新人 */
    private String updateBy;

    /** 是否删除 */
    private Integer isDeleted;

    /** 职务（显示） */
    private String dutyRankStr;

    /** 船舶类型（显示） */
    private String vesselTypeStr;

    /** 在船时间（显示） */
    private String onBoardTimeStr;

    /** 计划下船日期 */
    private LocalDate plannedSignOffDate;
}
