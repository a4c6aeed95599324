/*
 * Maps one row of the crew_batch_shifts_plan_detail table through MyBatis-Plus, describing a
 * single line of a batch crew change. Each row pairs an outgoing seafarer (reason, date, place,
 * status) with an incoming one (duty, date, place, new contract, status). The row is tied to its
 * parent plan by both planId and batchNo. Each column name is given explicitly in @TableField
 * rather than derived from the field name.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.io.Serial;
import java.time.LocalDate;

@Data
@TableName("crew_batch_shifts_plan_detail")
public class CrewBatchShiftsPlanDetail extends BaseEntity {

    /**
     * 序列化版本号
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 换班计划 表ID
     */
    @TableField(value = "plan_id")
    private Long planId;

    /**
     * 换班计划 批次号
     */
    @TableField(value = "batch_no")
    private String batchNo;

    /**
     * 换班计划 批次序号（即序列号）
     */
    @TableField(value = "batch_no_line")
    private String batchNoLine;

    /**
     * 上船船员 岗位ID
     */
    @TableField(value = "duty_id_on")
    private Long dutyIdOn;

    /**
     * 下船船员 船员ID
     */
    @TableField(value = "seafarer_id_down")
    private Long seafarerIdDown;

    /**
     * 下船船员 下船原因
     */
    @TableField(value = "down_reason_id")
    private String downReasonId;

    /**
     * 下船船员 下船日期
     */
    @TableField(value = "disembarkation_date")
    private LocalDate disembarkationDate;

    /**
     * 下船船员 下船地点
     */
    @TableField(value = "disembarkation_place")
    private String disembarkationPlace;

    /**
     * 下船船员 下船地点
     */
    @TableField(value = "disembarkation_place_en")
    private String disembarkationPlaceEn;

    /**
     * 上船船员 船员ID
     */
    @TableField(value = "seafarer_id_on")
    private Long seafarerIdOn;

    /**
     * 上船船员 上船日期
     */
    @TableField(value = "embarkation_date")
    private LocalDate embarkationDate;

    /**
     * 上船船员 上船地点
     */
    @TableField(value = "embarkation_place")
    private String embarkationPlace;

    /**
     * 上船船员 上船地点
     */
    @TableField(value = "embarkation_place_en")
    private String embarkationPlaceEn;

    /**
     * 上船船员 合同ID （新合同的ID）
     */
    @TableField(value = "contract_id_on")
    private Long contractIdOn;

    /**
     * 备注
     */
    @TableField(value = "remarks")
    private String remarks;

    /**
     * Held as Integer while dutyIdOn is a Long, so the two duty identifiers need an explicit
     * conversion before they can be compared or assigned to each other.
     */
    @TableField(value = "promotion_duty_id")
    private Integer promotionDutyId;

    /**
     * 底部表格 序列号
     */
    @TableField(value = "serial_number")
    private Integer serialNumber;

    /**
     * 下船船员 状态
     */
    @TableField(value = "current_status_off")
    private String currentStatusOff;

    /**
     * 上船船员 状态
     */
    @TableField(value = "current_status_on")
    private String currentStatusOn;
}
