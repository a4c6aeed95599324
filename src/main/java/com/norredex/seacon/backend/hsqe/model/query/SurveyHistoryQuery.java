/*
 * Query parameters for survey assessment history records, held in a Lombok bean with chained
 * setters on top of BaseQueryParams. The three LocalDate fields are read and written by Jackson as
 * year-month-day strings joined by hyphens, so a differently formatted date fails to parse.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDate;

/**
 * <p>
 * 评估历史记录表参数
 * </p>
 */
@Data
@Accessors(chain = true)
public class SurveyHistoryQuery extends BaseQueryParams {

    /**
     * Fixed serialization version; if this class is serialized, keep it unchanged so older
     * serialized forms still read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键id
     */
    private Long id;
    /**
     * 评估id
     */
    private Long surveyId;
    /**
     * 评估时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate surveyDate;
    /**
     * 预警提前时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowStart;
    /**
     * 预警结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowEnd;
    /**
     * 评估记录备注
     */
    private String comment;
    /**
     * 文件名称
     */
    private String fileName;

}
