/*
 * Maps one exercise_plan row for MyBatis-Plus, with Lombok's @Data generating accessors, equals,
 * hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

/**
 * <p>
 * 应急演练计划
 * </p>
 */
@Data
@TableName("exercise_plan")
public class ExercisePlanEntity extends BaseEntity {

    /**
     * A fixed serialVersionUID keeps serialized forms readable after recompiling.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database generates id by auto-increment; leave it null before insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private Integer exerciseYears;

    private String moduleCode;

    private Long exerciseShipId;

    private String status;

    private Integer approvalStatus;

    private String operationMemo;
}
