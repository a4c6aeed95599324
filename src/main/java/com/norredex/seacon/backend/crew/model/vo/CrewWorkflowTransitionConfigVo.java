/*
 * Workflow transition view naming nodes by fromNodeCode and toNodeCode, with boardingStatus,
 * condition text and sort, and a nested node view that stays null until set.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 船员流程节点接续配置
 */
@Data
public class CrewWorkflowTransitionConfigVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 当前节点编码 */
    private String fromNodeCode;

    /** 下一节点编码 */
    private String toNodeCode;

    /** 上下船状态 */
    private Integer boardingStatus;

    /** 条件表达式（SpEL） */
    private String conditionExpression;

    /** 排序 */
    private Integer sort;

    /** 当前节点信息 */
    private CrewWorkflowNodeConfigVo node;
}
