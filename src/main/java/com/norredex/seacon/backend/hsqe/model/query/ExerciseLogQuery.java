package com.norredex.seacon.backend.hsqe.model.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * One row of the exercise log list: the log fields with the operator name.
 */
@Data
public class ExerciseLogQuery implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long exerciseId;
    private String exerciseModuleCode;
    private String operator;
    private String operatorName;
    private String role;
    private Integer status;
    private String remark;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
}
