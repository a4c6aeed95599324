/*
 * Maps the header row of a batch crew change plan in crew_batch_shifts_plan_info through
 * MyBatis-Plus. It records the vessel, batch number, change type and date, executor, dispatcher,
 * rejection reason, submission state, scene and submit time. Detail rows refer back to this plan.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.io.Serial;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Lombok supplies the accessors. Jackson writes submitTime using the pattern yyyy-MM-dd HH:mm:ss
 * in GMT+8, while changeDate has no pattern and uses Jackson's default date format.
 */
@Data
@TableName("crew_batch_shifts_plan_info")
public class CrewBatchShiftsPlanInfo extends BaseEntity {

    /**
     * Fixed at 1 so serialized instances stay readable as long as this value is left unchanged.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    @TableField(value = "vessel_id")
    private Long vesselId;

    /**
     * 批次号
     */
    @TableField(value = "batch_no")
    private String batchNo;

    /**
     * 换班类型ID
     */
    @TableField(value = "shifts_type_id")
    private Integer shiftsTypeId;

    /**
     * 换班时间
     */
    @TableField(value = "change_date")
    private LocalDate changeDate;

    /**
     * 执行人
     */
    @TableField(value = "shifts_user_id")
    private Integer shiftsUserId;

    /**
     * 销售或调度名册
     */
    @TableField(value = "dispatcher")
    private String dispatcher;

    /**
     * 换班原因
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * 驳回理由
     */
    @TableField(value = "discard_reason")
    private String discardReason;

    /**
     * 提交状态
     */
    @TableField(value = "status_flag")
    private String statusFlag;

    /**
     * 场景
     */
    @TableField(value = "scene")
    private String scene;

    /**
     * 提交时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @TableField(value = "submit_time")
    private LocalDateTime submitTime;

}
