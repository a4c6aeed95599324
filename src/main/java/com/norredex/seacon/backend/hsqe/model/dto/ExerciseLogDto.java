/*
 * Logs one step of an exercise: the exercise id and module code, the operator and role as text, an
 * Integer status and a remark.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of an exercise operation log.
 */
@Data
public class ExerciseLogDto implements Serializable {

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
