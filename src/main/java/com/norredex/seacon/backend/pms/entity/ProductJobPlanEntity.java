package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 作业工单
 */
@Data
@TableName("pms_product_job_plan")
public class ProductJobPlanEntity {

    /**
     * 工单标题
     */
    private String jobTitle;

    /**
     * 工单代码
     */
    private String jobCode;

    /**
     * 设备代码
     */
    private String equipmentCode;

    /**
     * 设备型号代码
     */
    private String model;

    /**
     * 所属型号代码
     */
    private String belongToModel;

    /**
     * 是否启用
     */
    private Boolean ifActive;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 工单类型
     */
    private Integer jobType;

    /**
     * 所属部门
     */
    private Integer department;

    /**
     * 负责人
     */
    private Integer pic;

    /**
     * 优先级
     */
    private Integer jobPriority;

    /**
     * 计划类型
     */
    private Integer scheduleType;

    /**
     * 指定执行者
     */
    private Integer jobAssignedTo;

    /**
     * 维护类型
     */
    private Integer maintenanceType;

    /**
     * 是否影响安全
     */
    private Boolean criticalToSafety;

    /**
     * 是否需要风险评估
     */
    private Boolean rARequired;

    /**
     * 是否需要作业许可证
     */
    private Boolean workPermit;

    /**
     * 间隔时间
     */
    private Integer jobInterval;

    /**
     * 周期时间
     */
    private Integer frequency;

    /**
     * 提前告警期限
     */
    private Integer alertPeriod;

    /**
     * 提前告警频次
     */
    private Integer alertFrequency;

    /**
     * 工单描述
     */
    private String jobDescription;

    /**
     * 备注
     */
    private String specialNote;

    /**
     * 周期模式
     */
    private Integer cyclingPattern;

    /**
     * 容差值
     */
    private Integer tolerance;

    /**
     * 容差值单位
     */
    private Integer toleranceUnit;

    /**
     * 预估执行时长
     */
    private Integer estimateTime;

    /**
     * 预估执行时长单位
     */
    private Integer estimateTimeUnit;

    /**
     * 预估执行人员数量
     */
    private Integer estimateWorkforce;
}
