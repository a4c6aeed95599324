/*
 * Carries a crew plan contract: its number and date, and the shipping company in two languages. It
 * also holds the contract period and its float as integers, plus the vessel, rank and crew member.
 * It ends with the actual sign-on and sign-off dates, the handover and the manning agent. The
 * units of contractPeriod and periodFloat are not fixed by this class.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 船员计划合同 Dto
 */
@Data
public class CrewPlanContractInfoDto implements Serializable {

    /**
     * Declared by hand, so serialization does not derive a version from the fields.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 合同编号 */
    private String contractNo;

    /** 合同生成日期 */
    private LocalDate contractDate;

    /** 船公司名称 */
    private String companyName;

    /** 船公司名称英文 */
    private String companyNameEn;

    /** 合同期 */
    private Integer contractPeriod;

    /** 合同期浮动 */
    private Integer periodFloat;

    /** 职位ID */
    private Long rankId;

    /** 船舶ID */
    private Long vesselId;

    /** 实际签约上船日期 */
    private LocalDate contractSignOnDate;

    /** 实际签约signoff日期 */
    private LocalDate contractSignOffDate;

    /** 船员id */
    private Long crewId;

    /** 交接人 */
    private Long handover;

    /** 人力公司 */
    private Integer manningAgent;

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
}
