/*
 * Serializable Lombok @Data id and name of a training project group.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * TrainingProjectGroupVo
 */
@Data
public class TrainingProjectGroupVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String groupName;
}
