/*
 * Links an accident to a cause and a sub-cause by id, with the cause type, result and remark held
 * as free text. Lombok supplies the accessors.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of an accident cause.
 */
@Data
public class AccidentCauseDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long accidentId;
    private Long causeId;
    private Long subCauseId;
    private String causeType;
    private String result;
    private String remark;
}
