/*
 * Serializable Lombok @Data exercise log entry: exercise id and module code, operator and role as
 * text, an integer status and a remark.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * View of an exercise operation log.
 */
@Data
public class ExerciseLogVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long exerciseId;
    private String exerciseModuleCode;
    private String operator;
    private String role;
    private Integer status;
    private String remark;
}
