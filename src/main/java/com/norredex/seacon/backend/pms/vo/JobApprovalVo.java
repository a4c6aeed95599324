/*
 * Holds one row of a job approval list, combining ship, equipment, job, schedule and
 * person-in-charge data with both default and English display names. Lombok generates the getters,
 * setters, equals, hashCode and toString from the fields. The one hand-written setter keeps
 * moduleCode tied to approvalType, so setting approvalType replaces any earlier moduleCode, and a
 * later setModuleCode call overrides the derived value.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.enums.JobApprovalEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.time.LocalDate;
import java.util.Objects;

/**
 * 审批通用列表返回实体
 */
@Data
@EqualsAndHashCode
@ToString
public class JobApprovalVo {

    // 主键
    private Long busId;

    // 来源业务ID
    private Long planId;

    // 船ID
    private Long shipId;

    // 船名
    private String shipName;

    // 船名英文翻译
    private String shipNameEn;

    // 审批类型
    private Integer approvalType;

    // 审批类型名称
    private String approvalTypeName;

    // 审批类型名称英文
    private String approvalTypeNameEn;

    // 设备编码
    private String equipmentCode;

    // 型号
    private String model;

    // 序列号
    private String serialNumber;

    // Job编号
    private String jobCode;

    // Job标题
    private String jobTitle;

    // Job类型
    private Integer jobType;

    // Job类型名称
    private String jobTypeName;

    // Job类型翻译
    private String jobTypeNameEn;

    // 维护类型
    private Integer maintenanceType;

    // 维护类型名称
    private String maintenanceTypeName;

    // 维护类型名称翻译
    private String maintenanceTypeNameEn;

    // 频率类型
    private Integer frequency;

    // 频率类型名称
    private String frequencyName;

    // 频率类型名称英文
    private String frequencyNameEn;

    // 最后完成日期
    private LocalDate lastDoneDate;

    // 原下次执行日期
    private LocalDate originalNextDueDate;

    // 新下次执行日期
    private LocalDate newNextDueDate;

    // 延期原因
    private String extensionReason;

    // 反馈日期
    private LocalDate reportDate;

    // 上次完成小时
    private Integer lastDoneHrs;

    // 下次执行小时
    private Integer nextDueHrs;

    // 负责人
    private Long pic;

    // 负责人名称
    private String picName;

    // 负责人名称英文
    private String picNameEn;

    // job状态
    private String jobStatus;

    // job状态名称
    private String jobStatusName;

    // job状态名称翻译
    private String jobStatusNameEn;

    // 关键件
    private Integer criticalToSafety;

    // 模块编码（由审批类型推出）
    private String moduleCode;

    /**
     * Lombok skips generating this setter because one is declared here, so every setApprovalType
     * call also derives moduleCode.
     */
    public void setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
        // The code is looked up through the enum, and moduleCode is taken from that constant's
        // description.
        JobApprovalEnum approvalEnum = JobApprovalEnum.getByCode(approvalType);
        // When the lookup yields null, moduleCode becomes an empty string rather than null.
        this.moduleCode = Objects.nonNull(approvalEnum) ? approvalEnum.getDesc() : "";
    }
}
