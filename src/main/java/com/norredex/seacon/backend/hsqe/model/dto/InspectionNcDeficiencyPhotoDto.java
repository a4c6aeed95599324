/*
 * Serializable Lombok data class for one photo record; it is the element type of the photo list in
 * InspectionNcDeficiencyFormDto.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * InspectionNcDeficiencyPhotoDto
 */
@Data
public class InspectionNcDeficiencyPhotoDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String reportId;

    private Long deficiencyId;

    private String photoUrl;

    private String photoType;

    private String photoCode;
}
