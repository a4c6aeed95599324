/*
 * Maps one exercise_plan_details row for MyBatis-Plus, with Lombok's @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

/**
 * <p>
 * 应急演练计划明细表
 * </p>
 */
@Data
@TableName("exercise_plan_details")
public class ExercisePlanDetailsEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves id to database auto-increment, so keep it null on insert; MyBatis-Plus
     * writes the generated key back.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private Long planId;

    private Integer exerciseYears;

    private Long exerciseGroupId;

    private Long exerciseProjectId;

    private Integer exerciseType;

    private String exerciseCycle;

    private String exerciseMonth;

    private String status;


}
