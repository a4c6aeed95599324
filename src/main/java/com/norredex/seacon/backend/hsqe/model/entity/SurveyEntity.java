/*
 * Maps one row of table hsqe_survey, which links a survey config (configId) to a ship and gives a
 * survey date and a date window; equals and hashCode include the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Survey row of table hsqe_survey.
 */
@TableName("hsqe_survey")
@Data
@EqualsAndHashCode(callSuper = true)
public class SurveyEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long configId;

    private Long shipId;

    private LocalDate surveyDate;

    private LocalDate windowStart;

    private LocalDate windowEnd;

    private Integer status;

    private String remark;

    private String comment;

    /**
     * This flag is stored, not computed here from windowEnd or surveyDate.
     */
    private Integer expiredFlag;

    private String fileName;
}
