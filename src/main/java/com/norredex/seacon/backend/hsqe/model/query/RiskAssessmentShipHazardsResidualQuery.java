/*
 * Holds the filter values for residual hazard records. These are the record, base, detail and
 * hazard ids, the residual text, four severity scores with a likelihood, and the creator, updater,
 * time and deletion fields. Each field has a setter that returns the query, so settings can be
 * chained. Lombok's @Data adds the getters, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class RiskAssessmentShipHazardsResidualQuery extends BaseQueryParams {
    /**
     * Fixes the serialization version, so serialized forms stay compatible as long as this value
     * is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long baseId;

    private Long detailId;

    private Long hazardsId;

    private String residual;

    /**
     * There is one severity score for each consequence area (personal, environment, property,
     * reputation), beside a single likelihood. All are nullable Integers, so an unset score stays
     * null.
     */
    private Integer severityPersonal;

    private Integer severityEnvironment;

    private Integer severityProperty;

    private Integer severityReputation;

    private Integer likelihood;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    /**
     * This is an Integer rather than a boolean, so the filter can be left null.
     */
    private Integer isDeleted;

    private LocalDateTime updateTime;

    /**
     * Because methods with these names already exist, Lombok does not generate its own setters for
     * these fields. Each returns this, so a query can be built in one expression, for example
     * setBaseId(b).setHazardsId(h).
     */
    public RiskAssessmentShipHazardsResidualQuery setId(Long id) {
        this.id = id;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setBaseId(Long baseId) {
        this.baseId = baseId;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setDetailId(Long detailId) {
        this.detailId = detailId;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setHazardsId(Long hazardsId) {
        this.hazardsId = hazardsId;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setResidual(String residual) {
        this.residual = residual;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setSeverityPersonal(Integer severityPersonal) {
        this.severityPersonal = severityPersonal;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setSeverityEnvironment(Integer severityEnvironment) {
        this.severityEnvironment = severityEnvironment;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setSeverityProperty(Integer severityProperty) {
        this.severityProperty = severityProperty;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setSeverityReputation(Integer severityReputation) {
        this.severityReputation = severityReputation;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setLikelihood(Integer likelihood) {
        this.likelihood = likelihood;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setCreateBy(Long createBy) {
        this.createBy = createBy;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    public RiskAssessmentShipHazardsResidualQuery setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
