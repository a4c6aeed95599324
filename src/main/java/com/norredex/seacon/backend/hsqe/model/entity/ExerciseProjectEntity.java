/*
 * Describes one exercise project row with names in two languages, a group reference, type fields,
 * a remark and an Integer status. Lombok generates accessors whose setters return this, and
 * equality combines these fields with the inherited ones.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the exercise_project table (exercise project).
 */
@TableName("exercise_project")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ExerciseProjectEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String projectChinese;
    private String projectEnglish;
    private Long groupId;
    private String groupName;
    private String exerciseType;
    private String exerciseVesselType;
    private Long peroId;
    private String remark;
    private Integer status;
}
