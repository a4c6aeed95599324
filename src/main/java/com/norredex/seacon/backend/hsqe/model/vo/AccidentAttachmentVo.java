/*
 * A serializable view of a file attached to an accident, with Lombok-generated accessors, equals
 * and hashCode.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * View of an accident attachment.
 */
@Data
public class AccidentAttachmentVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long accidentId;
    private String fileName;
    private String fileUrl;
}
