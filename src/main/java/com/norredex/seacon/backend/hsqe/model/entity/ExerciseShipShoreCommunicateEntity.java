/*
 * Maps one exercise_ship_shore_communicate row for MyBatis-Plus, with Lombok's @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

/**
 * <p>
 * 演练船岸沟通表
 * </p>
 */
@Data
@TableName("exercise_ship_shore_communicate")
public class ExerciseShipShoreCommunicateEntity extends BaseEntity {

    /**
     * IdType.AUTO defers id to database auto-increment; MyBatis-Plus fills it in after insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private Long exerciseShipShoreId;

    private Long sendMessageId;

    private Long communicateType;

    private String communicateContent;


}
