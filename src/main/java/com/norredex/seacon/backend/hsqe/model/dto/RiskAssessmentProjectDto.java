/*
 * Serializable Lombok data class for a risk assessment project: number, work type, operation text
 * in English and Chinese, and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentProjectDto
 */
@Data
public class RiskAssessmentProjectDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String projectNo;

    /**
     * Integer; no value range is enforced here.
     */
    private Integer workType;

    private String operationEnglish;

    private String operationChinese;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private Integer isDeleted;

    private LocalDateTime updateTime;
}
