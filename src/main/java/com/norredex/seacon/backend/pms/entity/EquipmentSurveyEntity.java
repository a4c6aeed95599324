/*
 * Maps one survey record of an equipment item to pms_equipment_survey: its integer type, name,
 * last and due dates, integer status and attachment file code. The dates are LocalDate, with no
 * time part. Equality also covers the fields inherited from EquipmentBaseEntity.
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
 * 设备检验记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_equipment_survey")
public class EquipmentSurveyEntity extends EquipmentBaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * INPUT key: the caller supplies the id, and an insert with it unset gets no generated value
     * from MyBatis-Plus.
     */
    @TableId(value = "id", type = IdType.INPUT)
    /**
     * 主键(IdGenerator 生成)
     */
    private Long id;

    /**
     * 检验类型
     */
    private Integer type;

    /**
     * 检验名称
     */
    private String surveyName;

    /**
     * 上次检验日期
     */
    private LocalDate lastDate;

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
