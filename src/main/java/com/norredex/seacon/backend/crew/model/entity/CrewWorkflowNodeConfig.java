/*
 * Entity for crew_workflow_node_config, one row per workflow node identified by nodeCode with
 * Chinese and English names and a sort value. Unlike the training entities it extends BaseEntity,
 * and its equality also includes that base class's fields.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 船员流程节点配置
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_workflow_node_config")
public class CrewWorkflowNodeConfig extends BaseEntity {

    /**
     * Fixed serialization version; any change makes earlier serialized copies unreadable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 节点编码 */
    @TableField("node_code")
    private String nodeCode;

    /** 节点名称 */
    @TableField("node_name")
    private String nodeName;

    /** 节点英文名称 */
    @TableField("node_name_en")
    private String nodeNameEn;

    /** 排序 */
    @TableField("sort")
    private Integer sort;

    /** 备注 */
    @TableField("remark")
    private String remark;
}
