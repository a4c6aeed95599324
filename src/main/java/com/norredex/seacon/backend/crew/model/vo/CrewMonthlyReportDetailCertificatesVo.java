/*
 * One seafarer's line in the certificate part of a monthly report, keyed by monthlyReportId and
 * seafarerId, with one date column per certificate kind, boarding data, names and rankSort. Each
 * certificate field is a separate LocalDate, so a missing certificate shows as null rather than a
 * sentinel date.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 船员月报-证书信息 Vo
 */
@Data
public class CrewMonthlyReportDetailCertificatesVo implements Serializable {

    /**
     * Fixed serialization version; any change makes earlier serialized copies unreadable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 月报ID */
    private Long monthlyReportId;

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

    /** 船员id */
    private Long seafarerId;

    /** 职位ID */
    private Long rankId;

    /**
     * From here to meCert every field is a LocalDate named as it stands; each holds only a
     * calendar date with no time or zone, and a field left unset stays null.
     */
    private LocalDate ppt;

    private LocalDate smpp;

    private LocalDate sid;

    private LocalDate coc;

    private LocalDate flagCoc;

    private LocalDate msaHc;

    private LocalDate cholera;

    private LocalDate yf;

    private LocalDate psrb;

    private LocalDate bst;

    private LocalDate advancedFireFighting;

    private LocalDate medicalFirstAid;

    private LocalDate medicalCare;

    private LocalDate sat;

    private LocalDate sdsd;

    private LocalDate sso;

    private LocalDate gmdss;

    private LocalDate flagGmdss;

    private LocalDate boct;

    private LocalDate aot;

    private LocalDate act;

    private LocalDate specificEcdis;

    private LocalDate brm;

    private LocalDate erm;

    private LocalDate shipHandling;

    private LocalDate ra;

    private LocalDate safetyOfficer;

    private LocalDate cyberSecurityCert;

    /**
     * Last of the certificate date columns; fields added after it keep the same LocalDate type
     * only if declared that way.
     */
    private LocalDate meCert;

    /** 备注 */
    private String remarks;

    /** 上船日期 */
    private LocalDate onBoardDate;

    /** 船员上船地点（中文） */
    private String onBoardPlace;

    /** 上船地点（英文） */
    private String onBoardPlaceEn;

    /** 船员姓名 */
    private String seafarerName;

    /** 船员英文名 */
    private String seafarerNameEn;

    /** 职务名称 */
    private String rankName;

    /** 职务英文名称 */
    private String rankNameEn;

    /** 职务排序 */
    private Integer rankSort;

    /** 合同下船日期 */
    private LocalDate contractDisembarkationDate;
}
