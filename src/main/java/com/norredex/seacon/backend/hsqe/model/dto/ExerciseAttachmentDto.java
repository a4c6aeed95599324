/*
 * Describes one exercise attachment by its own id, an attachmentId reference, a type string, a
 * stored name and the originalName.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of an exercise attachment.
 */
@Data
public class ExerciseAttachmentDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long attachmentId;
    private String attachmentType;
    private String name;
    private String originalName;
}
