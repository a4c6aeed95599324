/*
 * Maps one named specification parameter of an equipment item (name, value, unit, remark) to a row
 * of pms_equipment_specification. Lombok's @Data supplies the accessors, and equals and hashCode
 * also compare the fields inherited from EquipmentBaseEntity.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备规格参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_equipment_specification")
public class EquipmentSpecificationEntity extends EquipmentBaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means MyBatis-Plus generates nothing for this key, so the id must be set before
     * an insert.
     */
    @TableId(value = "id", type = IdType.INPUT)
    /**
     * 主键(IdGenerator 生成)
     */
    private Long id;

    /**
     * 参数名称
     */
    private String name;

    /**
     * 参数值
     */
    private String value;

    /**
     * 单位
     */
    private String unit;

    /**
     * 备注
     */
    private String remark;
}
