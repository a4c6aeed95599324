/*
 * Survey filter: ship, config, dates, status codes and lists, added to the inherited query
 * parameters. The three dates use the yyyy-MM-dd pattern in JSON.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.time.LocalDate;
import java.util.List;

/**
 * Lombok makes setters return this so calls chain. Because callSuper is not set, equals and
 * hashCode compare only the fields declared here, not inherited ones.
 */
@Data
@NoArgsConstructor
@Accessors(chain = true)
public class SurveyQuery extends BaseQueryParams {

    /**
     * 主键
     */
    private Long id;

    /**
     * 对应配置表id
     */
    private Long configId;

    /**
     * 船舶id
     */
    private Long shipId;

    /**
     * 证书检验日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate surveyDate;

    /**
     * 时间窗口开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowStart;

    /**
     * 时间窗口结束日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowEnd;

    /**
     * 状态：0-已完成，1-未完成
     */
    private Integer status;

    /**
     * 备注
     */
    private String remark;

    /**
     * 说明
     */
    private String comment;

    /**
     * 失效标志，0-有效，1-失效
     */
    private Integer expiredFlag;

    /**
     * File name filter, kept as plain text with no format rule.
     */
    private String fileName;

    /**
     * 状态
     */
    private List<Integer> statusList;

    /**
     * 不存在的状态
     */
    private List<Integer> notExistStatusList;
}
