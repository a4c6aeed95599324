/*
 * Serializable Lombok @Data configuration entry naming an insurance and its category, each with an
 * English variant, plus creation time and a text creator field.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InsuranceConfigVo
 */
@Data
public class InsuranceConfigVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String insuranceName;

    private String insuranceNameEn;

    private String insuranceCategory;

    private String insuranceCategoryEn;

    private LocalDateTime createTime;

    private String createBy;
}
