/*
 * MyBatis-Plus entity bound to table crew_monthly_report_detail_certificates: each row ties one
 * seafarer and rank to a monthly report and holds one date per certificate column, plus remarks
 * and boarding details. Lombok generates every getter and setter, and because equals/hashCode use
 * callSuper = false, fields inherited from BaseAssignIDEntity are left out, so two rows with
 * different inherited values but identical fields here compare equal.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * 海员月度证书信息实体
 * 存储每个海员在月度报告中的各项证书日期
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_monthly_report_detail_certificates")
public class CrewMonthlyReportDetailCertificates extends BaseAssignIDEntity {

    /**
     * A fixed version number keeps Java serialization of this entity stable across recompiles.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Foreign key to the parent monthly report; with seafarerId it identifies whose certificates
     * this row lists in which report.
     */
    @TableField("monthly_report_id")
    private Long monthlyReportId;

    @TableField("seafarer_id")
    private Long seafarerId;

    @TableField("rank_id")
    private Long rankId;

    /**
     * Each certificate field from here on is a LocalDate with no time or zone, mapped one-to-one
     * to the column named in its annotation.
     */
    @TableField("ppt")
    private LocalDate ppt;

    @TableField("smpp")
    private LocalDate smpp;

    @TableField("sid")
    private LocalDate sid;

    @TableField("coc")
    private LocalDate coc;

    @TableField("flag_coc")
    private LocalDate flagCoc;

    @TableField("msa_hc")
    private LocalDate msaHc;

    @TableField("cholera")
    private LocalDate cholera;

    @TableField("yf")
    private LocalDate yf;

    @TableField("psrb")
    private LocalDate psrb;

    @TableField("bst")
    private LocalDate bst;

    @TableField("advanced_fire_fighting")
    private LocalDate advancedFireFighting;

    @TableField("medical_first_aid")
    private LocalDate medicalFirstAid;

    @TableField("medical_care")
    private LocalDate medicalCare;

    @TableField("sat")
    private LocalDate sat;

    @TableField("sdsd")
    private LocalDate sdsd;

    @TableField("sso")
    private LocalDate sso;

    @TableField("gmdss")
    private LocalDate gmdss;

    @TableField("flag_gmdss")
    private LocalDate flagGmdss;

    @TableField("boct")
    private LocalDate boct;

    @TableField("aot")
    private LocalDate aot;

    @TableField("act")
    private LocalDate act;

    @TableField("specific_ecdis")
    private LocalDate specificEcdis;

    @TableField("brm")
    private LocalDate brm;

    @TableField("erm")
    private LocalDate erm;

    @TableField("ship_handling")
    private LocalDate shipHandling;

    @TableField("ra")
    private LocalDate ra;

    @TableField("safety_officer")
    private LocalDate safetyOfficer;

    @TableField("cyber_security_cert")
    private LocalDate cyberSecurityCert;

    @TableField("me_cert")
    private LocalDate meCert;

    /**
     * Free text, unlike the date columns above and below it.
     */
    @TableField("remarks")
    private String remarks;

    @TableField("on_board_date")
    private LocalDate onBoardDate;

    /**
     * The boarding place is kept as two independent text columns; nothing in this class keeps them
     * in step.
     */
    @TableField("on_board_place")
    private String onBoardPlace;

    @TableField("on_board_place_en")
    private String onBoardPlaceEn;
}
