/*
 * Serializable Lombok @Data history entry of a survey: survey date and window start and end as
 * LocalDate, remark, comment, file name, parent survey id and audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * SurveyHistoryVo
 */
@Data
public class SurveyHistoryVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private LocalDate surveyDate;

    private LocalDate windowStart;

    private LocalDate windowEnd;

    private String remark;

    private String comment;

    private String fileName;

    private Long id;

    private Long surveyId;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;
}
