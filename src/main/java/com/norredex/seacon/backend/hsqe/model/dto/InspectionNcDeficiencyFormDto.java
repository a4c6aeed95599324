/*
 * Bundles one deficiency form into a single serializable Lombok data class: a basic part, an
 * action part, and lists of causes and photos, with generated accessors, equals, hashCode and
 * toString.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * InspectionNcDeficiencyFormDto
 */
@Data
public class InspectionNcDeficiencyFormDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * A String id, whereas InspectionNcDeficiencyPhotoDto uses a Long.
     */
    private String id;

    private Long stepId;

    private InspectionNcDeficiencyBasicDto ncDeficiencyBasicDto;

    private InspectionNcDeficiencyActionDto ncDeficiencyActionDto;

    private List<InspectionNcDeficiencyCauseDto> ncDeficiencyCauseDtos;

    private List<InspectionNcDeficiencyPhotoDto> ncDeficiencyPhotoDtos;
}
