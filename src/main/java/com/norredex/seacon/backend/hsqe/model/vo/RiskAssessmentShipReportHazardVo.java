/*
 * Holds one hazard entry of a ship risk assessment report as a plain data object with no logic of
 * its own. It carries two parallel sets of scores: the assessed values and a second set prefixed
 * "ship" for the on-board test, each with personal, environmental, property and reputation
 * severity, existing-control and likelihood fields. Every score is a nullable Integer, and no
 * range is checked here.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; chain mode makes each setter
 * return this, so new RiskAssessmentShipReportHazardVo().setReportId(5L).setName("x") yields the
 * filled instance.
 */
@Accessors(chain = true)
@Data
public class RiskAssessmentShipReportHazardVo implements Serializable {

    /**
     * Identifier of this record itself, kept apart from hazardId, which the comment below ties to
     * the hazard's own key.
     */
    private Long id;

    /**
     * 报告基础id
     */
    private Long baseId;

    /**
     * 报告id
     */
    private Long reportId;

    /**
     * 危害主键
     */
    private Long hazardId;

    /**
     * 危害名称
     */
    private String name;
    /**
     * 事件
     */
    private String event;

    /**
     * 风险
     */
    private String risk;

    /**
     * 最大风险
     */
    private Integer maxRisk;
    /**
     * 最大风险 实船测试
     */
    private Integer shipMaxRisk;

    /**
     * 人身严重度
     */
    private Integer severityPersonal;

    /**
     * 环境严重度
     */
    private Integer severityEnvironment;

    /**
     * 财产损失严重度
     */
    private Integer severityProperty;

    /**
     * 声誉影响严重度
     */
    private Integer severityReputation;

    /**
     * 现有控制措施对环境
     */
    private Integer existingEnvironment;

    /**
     * 现有控制措施对人身
     */
    private Integer existingPersonal;

    /**
     * 现有控制措施对财产
     */
    private Integer existingProperty;

    /**
     * 现有控制措施对声誉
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
     * 创建日期
     */
    private LocalDateTime createTime;

    /**
     * 更新者
     */
    private Long updateBy;

    /**
     * 是否删除
     */
    private Integer isDeleted;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * A nullable Integer like the scores, so callers must handle an unset value.
     */
    private Integer writeAllFlag;

    /**
     * 实船测试风险预防
     */
    private String shipPrecaution;

    /**
     * 实船人身严重度
     */
    private Integer shipSeverityPersonal;

    /**
     * 实船环境严重度
     */
    private Integer shipSeverityEnvironment;

    /**
     * 实船财产损失严重度
     */
    private Integer shipSeverityProperty;

    /**
     * 实船声誉影响严重度
     */
    private Integer shipSeverityReputation;



    /**
     * 实船可能性
     */
    private Integer shipLikelihood;

    /**
     * 实船现有控制措施对环境
     */
    private Integer shipExistingEnvironment;

    /**
     * 实船现有控制措施对人身
     */
    private Integer shipExistingPersonal;

    /**
     * 实船现有控制措施对财产
     */
    private Integer shipExistingProperty;

    /**
     * 实船现有控制措施对声誉
     */
    private Integer shipExistingReputation;



}
