/*
 * Carries one file attached to an accident, linked by accidentId, as a serializable bean whose
 * accessors, equals, hashCode and toString come from Lombok.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of an accident attachment.
 */
@Data
public class AccidentAttachmentDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long accidentId;
    private String fileName;
    private String fileUrl;
}
