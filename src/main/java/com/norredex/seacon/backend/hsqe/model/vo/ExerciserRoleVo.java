package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * A ship user with the name of the role held on board (captain, chief officer).
 */
@Data
public class ExerciserRoleVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long userId;
    private String userName;
    private String role;
}
