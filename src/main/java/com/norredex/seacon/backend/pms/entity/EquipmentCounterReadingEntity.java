/*
 * Maps rows of pms_equipment_counter_reading, each storing one equipment counter reading on a ship
 * as integer previous and present values with the reading date; with ASSIGN_ID, MyBatis-Plus
 * generates the id on insert when it is null.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;

/**
 * With callSuper false, Lombok's equals and hashCode compare only fields declared here and ignore
 * those inherited from BaseEntity; countType starts at 0.
 */
@TableName("pms_equipment_counter_reading")
@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentCounterReadingEntity extends BaseEntity {

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 计数器读数类型
     */
    private Integer countType = 0;

    /**
     * 设备编号
     */
    private String equipmentCode;

    /**
     * 设备型号
     */
    private String model;

    /**
     * 设备系列号
     */
    private String serialNumber;

    /**
     * 设备ID
     */
    private Long equipmentId;

    /**
     * 上一次读数
     */
    private Integer previousRHrs;

    /**
     * 目前读数
     */
    private Integer presentRHrs;

    /**
     * 读数日期
     */
    private LocalDate counterDate;
}
