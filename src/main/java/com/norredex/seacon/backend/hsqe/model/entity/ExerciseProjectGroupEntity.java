/*
 * Holds an exercise project group row that has only a name and a remark beyond its inherited
 * fields. ExerciseProjectEntity carries a groupId and a groupName alongside its own data. Setters
 * chain, and equality includes the base class.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the exercise_project_group table (exercise project group).
 */
@TableName("exercise_project_group")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ExerciseProjectGroupEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String groupName;
    private String remark;
}
