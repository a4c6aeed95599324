/*
 * Serializable Lombok data class holding only a group id and name.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * TrainingProjectGroupDto
 */
@Data
public class TrainingProjectGroupDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String groupName;
}
