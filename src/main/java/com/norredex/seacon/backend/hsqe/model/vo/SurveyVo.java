/*
 * Serializable Lombok @Data view of a ship's survey: config and ship links, survey date and window
 * bounds, status, expired flag, remark, comment, file name, audit fields and the survey names.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * SurveyVo
 */
@Data
public class SurveyVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long configId;

    private Long shipId;

    private LocalDate surveyDate;

    private LocalDate windowStart;

    private LocalDate windowEnd;

    private Integer status;

    private String remark;

    private String comment;

    private Integer isDeleted;

    /**
     * expiredFlag is kept apart from status as its own Integer.
     */
    private Integer expiredFlag;

    private String fileName;

    private String createBy;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;

    private Long updateBy;

    private String surveyChineseName;

    private String surveyEnglishName;
}
