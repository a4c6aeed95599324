/*
 * Maps rows of oper_alarm_type, pairing each alarm type code with its names.
 */
package com.norredex.seacon.backend.operation.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName(value = "oper_alarm_type")
@Data
public class AlarmTypeEntity {
    @TableId(value = "id")
    private String typeCode; //告警类型编码

    private String typeName; //告警类型名称

    /**
     * Named explicitly, since default camel-to-underscore mapping would turn typeNameEN into
     * type_name_e_n.
     */
    @TableField("type_name_en")
    private String typeNameEN; //告警类型英文名称
}
