/*
 * Serializable Lombok @Data view of a risk assessment base record: project link and number,
 * operation text in two languages, status, department, vessel and work types, highest risk value
 * and revision.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentBaseVo
 */
@Data
public class RiskAssessmentBaseVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long projectId;

    private Integer status;

    private Integer dept;

    private String projectNo;

    private String operationEnglish;

    private String operationChinese;

    private String remark;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private Integer isDeleted;

    private LocalDateTime updateTime;

    private Integer vesselType;

    private Integer workType;

    /**
     * An Integer wrapper, so null and zero stay distinct.
     */
    private Integer maxRisk;

    private String revision;
}
