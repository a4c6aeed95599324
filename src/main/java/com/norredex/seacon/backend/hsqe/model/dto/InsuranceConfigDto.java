/*
 * Serializable Lombok data class carrying an insurance name and category, each in two String
 * fields, the second suffixed En.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * InsuranceConfigDto
 */
@Data
public class InsuranceConfigDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String insuranceName;

    private String insuranceNameEn;

    private String insuranceCategory;

    private String insuranceCategoryEn;
}
