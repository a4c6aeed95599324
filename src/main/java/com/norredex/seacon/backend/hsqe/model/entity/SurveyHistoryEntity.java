/*
 * Maps one row of table hsqe_survey_history, which repeats a survey's date, window, remark,
 * comment and file name and points back to the survey through surveyId.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * SurveyHistory row of table hsqe_survey_history.
 */
@TableName("hsqe_survey_history")
@Data
@EqualsAndHashCode(callSuper = true)
public class SurveyHistoryEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private LocalDate surveyDate;

    private LocalDate windowStart;

    private LocalDate windowEnd;

    private String remark;

    private String comment;

    private String fileName;

    /**
     * This is the only link to the survey, and this class does not keep the copied fields in step
     * with it.
     */
    private Long surveyId;
}
