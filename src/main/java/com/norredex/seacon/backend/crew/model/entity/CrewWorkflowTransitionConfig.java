/*
 * Entity for crew_workflow_transition_config, linking two nodes by the code strings fromNodeCode
 * and toNodeCode, filtered by boardingStatus and an optional condition text. Several rows may
 * share a fromNodeCode; sort is a boxed Integer and stays null when the column is empty.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 船员流程节点接续配置
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_workflow_transition_config")
public class CrewWorkflowTransitionConfig extends BaseEntity {

    /**
     * Fixed serialization version; altering it breaks reading instances serialized earlier.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 当前节点编码 */
    @TableField("from_node_code")
    private String fromNodeCode;

    /** 下一节点编码 */
    @TableField("to_node_code")
    private String toNodeCode;

    /** 上下船状态 */
    @TableField("boarding_status")
    private Integer boardingStatus;

    /** 条件表达式（SpEL） */
    @TableField("condition_expression")
    private String conditionExpression;

    /** 排序 */
    @TableField("sort")
    private Integer sort;
}
