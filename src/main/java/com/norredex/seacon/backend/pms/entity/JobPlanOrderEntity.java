/*
 * Maps one row of the pms_job_plan_order table through MyBatis-Plus as a job order belonging to a
 * plan via planId, with Lombok generating accessors, equals, hashCode and toString. Jackson reads
 * and writes the two date-time fields in the pattern below; other fields use default JSON
 * handling.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

@Data
@TableName("pms_job_plan_order")
public class JobPlanOrderEntity {
    /**
     * With ASSIGN_ID, MyBatis-Plus generates the id on insert when it is still null, so callers
     * need not set it.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)  // 主键策略
    private Long id;  // 主键
    private Long planId;  // 作业计划ID
    private String jobOrderNo;  // 作业工单号
    private Long shipId;  // 船舶ID
    private String productCode;  // 产品代码
    private String model;  // 型号
    private String serialNumber;  // 序列号
    private String jobCode;  // 作业代码
    /**
     * The same pattern governs incoming JSON, so input must include seconds to parse.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")  // 自定义格式化
    private LocalDateTime jobStartDateTime;  // 作业开始日期时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")  // 自定义格式化
    private LocalDateTime jobEndDateTime;  // 作业结束日期时间
    /**
     * Each duration here is paired with the unit field that follows it.
     */
    private Long estimatedTime;  // 预计时间
    private Integer estimatedTimeUnit;  // 预计时间单位
    private Long actualTime;  // 实际时间
    private Integer actualTimeUnit;  // 实际时间单位
    private Long downTimeHrs;  // 停机时间
    private Integer downTimeHrsUnit;  // 停机时间单位
    private Integer estimatedWorkforce;  // 计划人数
    private Integer actualWorkforce;  // 实际人数
    private String completeContent;  // 完成内容
    private String remark;  // 备注
    private Long riskAssessmentId;
    private String riskAssessment;  // 风险评估
    private Long workPermitId;
    private String workPermit;  // 作业许可证
    private Integer status;  // 状态
    private LocalDate dueDate;  // 到期日
    private Integer dueHrs;  // 到期小时
    private Long currentApprover;  // 当前审批人
    private String currentApproveRole;  // 当前审批角色
    private Long approveBy;  // 审批人
    private LocalDate approveDate;  // 审批日期
    private Integer editStep;  // 编辑步骤
    /**
     * Starts at 0 rather than null, so a newly built entity carries 0 here and below unless
     * changed.
     */
    private Integer updateReadType = 0;
    private Long currentRHrs = 0l;
    private String subModuleCode;

}
