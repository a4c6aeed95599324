package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * @Description 风险评估船端上报危险源实体<br>
 **/
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@TableName("hsqe_risk_assessment_ship_report_hazard")
public class RiskAssessmentShipReportHazardEntity extends BaseAssignIDEntity {

    /**
     * 风险评估id
     */
    private Long baseId;

    /**
     * 上报id
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Long reportId;

    /**
     * 危险源id
     */
    private Long hazardId;

    /**
     * 危险源名称
     */
    private String name;

    /**
     * 事件
     */
    private String event;

    /**
     * 风险因素
     */
    private String risk;

    /**
     * 最初评估-风险值
     */
    private Integer maxRisk;

    /**
     * 船端修订-风险值
     */
    private Integer shipMaxRisk;

    /**
     * 最初评估-人员
     */
    private Integer severityPersonal;

    /**
     * 最初评估-环境
     */
    private Integer severityEnvironment;

    /**
     * 最初评估-资产/设备损失
     */
    private Integer severityProperty;

    /**
     * 最初评估-声誉
     */
    private Integer severityReputation;

    /**
     * 最初评估-剩余风险-环境
     */
    private Integer existingEnvironment;

    /**
     * 最初评估-剩余风险-人员
     */
    private Integer existingPersonal;

    /**
     * 最初评估-剩余风险-资产/设备损失
     */
    private Integer existingProperty;

    /**
     * 最初评估-剩余风险-声誉
     */
    private Integer existingReputation;

    /**
     * 最初评估-可能性
     */
    private Integer likelihood;

    /**
     * 写入所有风险值
     */
    private Integer writeAllFlag;

    /**
     * 船端修订-预防措施
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private String shipPrecaution;

    /**
     * 船端修订-人员-评估严重程度
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipSeverityPersonal;

    /**
     * 船端修订-环境-评估严重程度
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipSeverityEnvironment;

    /**
     * 船端修订-资产/设备损失-评估严重程度
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipSeverityProperty;

    /**
     * 船端修订-声誉-评估严重程度
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipSeverityReputation;

    /**
     * 船端修订-可能性
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipLikelihood;

    /**
     * 船端修订-剩余风险-环境
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipExistingEnvironment;

    /**
     * 船端修订-剩余风险-人员
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipExistingPersonal;

    /**
     * 船端修订-剩余风险-资产/设备损失
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipExistingProperty;

    /**
     * 船端修订-剩余风险-声誉
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer shipExistingReputation;

    /**
     * 步骤id
     */
    private Long stepId;

    /***
     * 英文名称
     */
    private String nameEn;

    /**
     * 危险源数据来源
     */
    private String dataSource;
}
