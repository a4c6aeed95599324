/*
 * Maps rows of the pms_equipment_detail table through MyBatis-Plus, adding ship, equipment,
 * serial-number, status and reading fields to those inherited from ProductDetailEntity.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDate;

/**
 * Lombok generates getters and setters for every field.
 */
@Data
@TableName("pms_equipment_detail")
public class EquipmentDetailEntity extends ProductDetailEntity {

    private Long shipId;
    private String parentSerialNumber;
    private String serialNumber;
    private Long equipmentId;
    private String hullNo;
    private Integer equipmentStatus;
    private Long currentRHrs;
    private Long previousRHrs;
    private Long previousOverhaulRHrs;

    private LocalDate readingDate;
}
