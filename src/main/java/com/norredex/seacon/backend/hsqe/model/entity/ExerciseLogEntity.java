/*
 * Ties an exerciseId and a module code to an operator, a role, an Integer status and a remark as
 * one MyBatis-Plus row. Chained setters let a log row be built and inserted in a single
 * expression.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the exercise_log table (exercise operation log).
 */
@TableName("exercise_log")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ExerciseLogEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long exerciseId;
    private String exerciseModuleCode;
    private String operator;
    private String role;
    private Integer status;
    private String remark;
}
