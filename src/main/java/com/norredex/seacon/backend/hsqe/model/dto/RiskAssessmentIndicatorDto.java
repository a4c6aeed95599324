/*
 * Holds one indicator of a hazard, linked through hazardId, with its initial severity, likelihood
 * and risk value, consequence, suggested control measure and sort order.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates accessors, equals, hashCode and toString over all fields. With no chained
 * accessors here, the setters return void and cannot be chained.
 */
@Data
public class RiskAssessmentIndicatorDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;

    /**
     * 危害id
     */
    private Long hazardId;

    /**
     * 指标名称
     */
    private String indicatorName;

    /**
     * 指标英文名
     */
    private String indicatorNameEn;

    /**
     * 指标编码
     */
    private String indicatorCode;

    /**
     * 后果严重性
     */
    private Integer initialSeverity;

    /**
     * 可能性
     */
    private Integer initialLikelihood;

    /**
     * 风险值
     */
    private Integer initialValue;

    /**
     * 后果
     */
    private String consequence;

    /**
     * 建议的控制措施
     */
    private String suggestControlMeasure;

    /**
     * 排序
     */
    private Integer sort;

}
