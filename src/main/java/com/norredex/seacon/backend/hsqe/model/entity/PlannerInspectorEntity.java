/*
 * Joins a planner to a user as a row of two Long ids. Nothing in this class prevents the same pair
 * from being saved twice. Setters are plain.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * PlannerInspector row of table hsqe_planner_inspector.
 */
@TableName("hsqe_planner_inspector")
@Data
@EqualsAndHashCode(callSuper = true)
public class PlannerInspectorEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long plannerId;

    private Long userId;
}
