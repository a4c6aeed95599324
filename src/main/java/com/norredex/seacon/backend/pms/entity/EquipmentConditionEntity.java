/*
 * Maps one equipment condition record. It inherits the equipment's ship, code, model and serial
 * columns, and adds category, description, due date, status, attachment code and remark. Equality
 * includes those inherited key fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.time.LocalDate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备状态(Condition of Class 等)记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_equipment_condition")
public class EquipmentConditionEntity extends EquipmentBaseEntity {

    /**
     * Fixed at 1 so serialized copies stay compatible.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * INPUT means MyBatis-Plus will not assign the key; the caller must set it before insert, and
     * the ID travels unchanged in sync messages.
     */
    @TableId(value = "id", type = IdType.INPUT)
    /**
     * 主键(IdGenerator 生成)
     */
    private Long id;

    /**
     * 分类
     */
    private String category;

    /**
     * 描述
     */
    private String description;

    /**
     * 到期日
     */
    private LocalDate dueDate;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 附件文件编码
     */
    private String attachmentCode;

    /**
     * 备注
     */
    private String remark;
}
