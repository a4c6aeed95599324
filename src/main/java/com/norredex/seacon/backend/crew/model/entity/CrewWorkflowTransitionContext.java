/*
 * Lombok @Data bean holding a single duty ID, mapped to no table.
 */
package com.norredex.seacon.backend.crew.model.entity;

import lombok.Data;

/**
 * 工作流转换上下文数据。
 *
 */
@Data
public class CrewWorkflowTransitionContext {

    private Long dutyId;
}
