/*
 * Maps one row of the crew_training_trainers table through MyBatis-Plus, holding the location,
 * date and trainer text of a training plus that training's ID. Lombok generates the accessors, and
 * equals/hashCode compare only the fields declared here, not inherited ones.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * 培训人员关联信息
 *
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_training_trainers")
public  class CrewTrainingTrainers extends BaseAssignIDEntity {
    private static final long serialVersionUID = 1L;
    /**
     * 培训地点
     */
    @TableField("training_location")
    private String trainingLocation;

    /**
     * 培训日期
     */
    @TableField("training_date")
    private LocalDate trainingDate;

    /**
     * 培训人员
     */
    @TableField("trainers")
    private String trainers;

    /**
     * 培训ID
     */
    @TableField("traning_id")
    private Long traningId;
}
