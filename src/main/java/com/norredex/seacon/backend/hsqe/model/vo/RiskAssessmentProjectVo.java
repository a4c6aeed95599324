/*
 * Serializable Lombok @Data view of a risk assessment project: project number, work type,
 * operation text in two languages, type and department type codes, with audit fields whose
 * creators are held as text.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentProjectVo
 */
@Data
public class RiskAssessmentProjectVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String projectNo;

    private Integer workType;

    private String operationEnglish;

    private String operationChinese;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private Integer isDeleted;

    private LocalDateTime updateTime;

    private Integer type;

    private Integer deptType;
}
