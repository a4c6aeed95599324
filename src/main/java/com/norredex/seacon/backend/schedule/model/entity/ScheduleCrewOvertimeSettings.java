package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *  船员加班设置表(ScheduleCrewOvertimeSettings)表实体类
  */
@TableName("schedule_crew_overtime_settings")

@EqualsAndHashCode(callSuper = true)
@Data
public class ScheduleCrewOvertimeSettings extends BaseAssignIDEntity {


    /**
     * 船舶id
     */
    private Long vesselId;
    /**
     * 乘员档案id
     */
    private Long crewRecordId;

    /**
     * 乘员id
     */
    private Long crewId;

    /**
     * 乘员姓名
     */
    private String crewName;

    /**
     * 乘员职务ID
     */
    private Integer rankId;

    /**
     * 加班计算
     */
    private Integer overtimeApplicable;

    /**
     * 值班
     */
    private Integer watchkeeper;

    /**
     * 工作日
     */
    private BigDecimal weekDayHours;

    /**
     * 星期六
     */
    private BigDecimal saturdaysHours;

    /**
     * 星期日
     */
    private BigDecimal sundaysHours;

    /**
     * 节假日
     */
    private BigDecimal holidaysHours;

    /**
     * 每月固定加班时间
     */
    private BigDecimal monthlyFixedOvertimeHours;

    /**
     * 时费
     */
    private BigDecimal hourlyRate;

    /**
     * 币种
     */
    private String currency;

    /**
     * 假期-节假日类型
     */
    private String holidaysType;

    /**
     * 假期-节假日国籍
     */
    private String holidaysNationality;



}
