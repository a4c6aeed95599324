package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * User, role and department names of one exercise participant.
 */
@Data
public class ExerciseShoreRoleVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long userId;
    private String userName;
    private String roleName;
    private String deName;
}
