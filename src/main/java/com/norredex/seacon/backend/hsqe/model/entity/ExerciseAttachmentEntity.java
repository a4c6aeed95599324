/*
 * Carries one exercise_attachment row through MyBatis-Plus. Unlike most of its neighbours it
 * extends BaseEntity rather than BaseAssignIDEntity, so its id handling comes from that base
 * class. Setters chain, and equality includes the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the exercise_attachment table (exercise attachment).
 */
@TableName("exercise_attachment")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ExerciseAttachmentEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long attachmentId;
    private String attachmentType;
    private String name;
    private String originalName;
}
