/*
 * Names one group of exercise projects, with a free-text remark; projects point to it by groupId.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of an exercise project group.
 */
@Data
public class ExerciseProjectGroupDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private String groupName;
    private String remark;
}
