/*
 * Maps one row of table training_project_group, which has no hsqe_ prefix, adding only a group
 * name to the inherited BaseAssignIDEntity fields that equals and hashCode also compare.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * TrainingProjectGroup row of table training_project_group.
 */
@TableName("training_project_group")
@Data
@EqualsAndHashCode(callSuper = true)
public class TrainingProjectGroupEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String groupName;
}
