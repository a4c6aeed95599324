package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

/**
 * One job plan row of the job plan Excel exports (base list and yearly plan).
 */
@Data
public class EquipmentJobPlanExportVo {

    /**
     * 计划ID
     */
    private String planId;

    /**
     * 设备编码
     */
    private String equipmentCode;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 工作编码
     */
    private String jobCode;

    /**
     * 工作标题
     */
    private String jobTitle;

    /**
     * 工作描述
     */
    private String description;

    /**
     * 周期间隔
     */
    private Integer interval;

    /**
     * 周期单位
     */
    private Integer frequency;

    /**
     * 周期单位名称
     */
    private String frequencyName;

    /**
     * 负责人角色ID
     */
    private Integer pic;

    /**
     * 负责人角色简称
     */
    private String picName;

    /**
     * 上次完成: 日期 (yyyy-MM-dd) 或运行小时
     */
    private String last;

    /**
     * 年度计划: 12 个月, 1 为该月有计划
     */
    private int[] schedule = new int[12];
}
