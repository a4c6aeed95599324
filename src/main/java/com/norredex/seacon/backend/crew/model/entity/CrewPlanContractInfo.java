/*
 * Maps one row of the crew_plan_contract_info table to a MyBatis-Plus entity, binding each field
 * to its column through @TableField. Dates are held as LocalDate, rank, vessel, crew and handover
 * as Long ids, and contract period, period float, manning agent and file code as Integer values.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.time.LocalDate;

@Data
@TableName("crew_plan_contract_info")
public class CrewPlanContractInfo extends BaseEntity {
    /**
     * A fixed id stops Java serialization from computing one from the class shape, so adding or
     * removing fields keeps the id at 1.
     */
    private static final long serialVersionUID = 1L;

    /** 合同编号 */
    @TableField("contract_no")
    private String contractNo;

    /** 合同生成日期 */
    @TableField("contract_date")
    private LocalDate contractDate;

    /** 船公司名称 */
    @TableField("company_name")
    private String companyName;

    /** 船公司名称英文 */
    @TableField("company_name_en")
    private String companyNameEn;

    /** 合同期 */
    @TableField("contract_period")
    private Integer contractPeriod;

    /** 合同期浮动 */
    @TableField("period_float")
    private Integer periodFloat;

    /** 稿签职级 */
    @TableField("rank_id")
    private Long rankId;

    /** 稿签船舶 */
    @TableField("vessel_id")
    private Long vesselId;

    /** 合同登船日期 */
    @TableField("contract_sign_on_date")
    private LocalDate contractSignOnDate;

    /** 合同下船日期 */
    @TableField("contract_sign_off_date")
    private LocalDate contractSignOffDate;

    /** 稿签计划船员ID */
    @TableField("crew_id")
    private Long crewId;

    /** 交接人 */
    @TableField("handover")
    private Long handover;

    /** 船员代理 */
    @TableField("manning_agent")
    private Integer manningAgent;

    /** 合同附件 */
    @TableField("file_code")
    private Integer fileCode;
}
