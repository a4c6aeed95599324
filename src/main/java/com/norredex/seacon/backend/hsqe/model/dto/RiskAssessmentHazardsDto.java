/*
 * Carries one hazard row of a risk assessment, with its severities, risk values and likelihood,
 * together with the page number and page size used when querying rows. It also carries a flag from
 * the front end for filling a value into all rows. The update time is written and read by Jackson
 * as "yyyy-MM-dd HH:mm:ss" in GMT+8.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including the
 * paging fields. Chained accessors make each setter return this, so new
 * RiskAssessmentHazardsDto().setProjectId(1L).setPageNum(1) builds an instance in one expression.
 */
@Data
@Accessors(chain = true)
public class RiskAssessmentHazardsDto implements Serializable {
    /**
     * A fixed value of 1 keeps serialized instances readable while it stays unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id
     */
    private Long id;
    /**
     * 项目 id
     */
    private Long projectId;

    /**
     * 作业id
     */
    private Long baseId;

    /**
     * 分类
     */
    private String name;

    /**
     * 危害
     */
    private String event;

    /**
     * 风险描述
     */
    private String risk;

    /**
     * 最大值
     */
    private Integer maxRisk;

    /**
     * 人身后果严重性
     */
    private Integer severityPersonal;

    /**
     * 分页页码
     */
    private Integer pageNum;

    /**
     * 分页大小
     */
    private Integer pageSize;

    /**
     * 环境后果最大值
     */
    private Integer severityEnvironment;

    /**
     * 财产后果严重性最大值
     */
    private Integer severityProperty;

    /**
     * 环境风险值
     */
    private Integer existingEnvironment;

    /**
     * 人身风险值
     */
    private Integer existingPersonal;

    /**
     * 资产风险值
     */
    private Integer existingProperty;

    /**
     * 社会声誉后果严重性
     */
    private Integer severityReputation;

    /**
     * 声誉风险值
     */
    private Integer existingReputation;

    /**
     * 可能性
     */
    private Integer likelihood;

    /**
     * 创建人
     */
    private Long createBy;
    /**
     * 更新人
     */
    private Long updateBy;
    /**
     * 删除标志, 0-正常, 1-删除
     */
    private Integer isDeleted;

    /**
     * 更新时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;

    /**
     * 前端 填充到所有行
     */
    private Integer writeAllFlag;
}
