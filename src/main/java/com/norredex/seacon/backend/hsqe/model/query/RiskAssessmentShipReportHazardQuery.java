/*
 * Holds criteria for querying the hazard rows of a ship report's detailed risk assessment, on top
 * of the parameters inherited from BaseQueryParams. Lombok @Data generates the accessors, equals
 * and hashCode, and @Accessors(chain = true) makes each setter return this, so settings can be
 * chained. The integer ratings come in parallel sets over four dimensions (personal, environment,
 * property and reputation), once for severity and existing ratings and again with a ship prefix
 * for the ship's own assessment.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;

/**
 * <p>
 * 风险评估投标池-详细风险评估表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@ToString
public  class RiskAssessmentShipReportHazardQuery extends BaseQueryParams {

    /**
     * Every field uses a boxed type, so any of them can be left null. The Lombok-generated
     * toString lists only this class's own fields, not those inherited from BaseQueryParams.
     */
    private  Long id;

    private  Long baseId;

    private  Long reportId;
    // 二维表头枚举id
    private  Long hazardId;

    /**
     * name, event and risk are held as text, unlike the integer ratings that follow them.
     */
    private String name;

    private  String event;

    private String risk;
    /**
     * 最大值
     */
    private Integer max;
    /**
     * 伤亡
     */
    private Integer severityPersonal;

    /**
     * 环境影响
     */
    private Integer severityEnvironment;

    /**
     * 经济损失
     */
    private Integer severityProperty;

    /**
     * 声誉影响
     */
    private Integer severityReputation;

    /**
     * 环境影响
     */
    private Integer existingEnvironment;

    /**
     * 伤亡可能性
     */
    private Integer existingPersonal;

    /**
     * 经济损失
     */
    private Integer existingProperty;

    /**
     * 声誉影响
     */
    private Integer existingReputation;

    /**
     * 可能性
     */
    private Integer  likelihood;

    /**
     * 创建人
     */
    private Long createBy;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
    /**
     * 更新人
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
     * 全表修改 0-可修改 1-只读
     */
    private Integer writeAllFlag;
    /**
     * 船方预控
     */
    private String shipPrecaution;

    /**
     * 伤亡
     */
    private Integer shipSeverityPersonal;

    /**
     * 环境影响
     */
    private Integer shipSeverityEnvironment;

    /**
     * 经济损失
     */
    private Integer shipSeverityProperty;

    /**
     * 声誉影响
     */
    private Integer shipSeverityReputation;
    /**
     * 可能性
     */
    private Integer  shipLikelihood;


    /**
     * 环境影响
     */
    private Integer shipExistingEnvironment;

    /**
     * 伤亡可能性
     */
    private Integer shipExistingPersonal;

    /**
     * 经济损失
     */
    private Integer shipExistingProperty;

    /**
     * 声誉影响
     */
    private Integer shipExistingReputation;
}
