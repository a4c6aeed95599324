/*
 * Maps one row of hsqe_risk_assessment_ship_report through MyBatis-Plus. Base, project, ship,
 * position, report number, workflow state and risk levels are stored columns. The four operation
 * text fields are marked exist = false, so they only carry values set in memory. Chained setters
 * let callers build an instance in one expression. Equality ignores inherited fields, so two
 * reports with different ids but equal own fields compare equal.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;

/**
 * 船舶风险评估报告
 */

@Data
@Accessors(chain = true)
@ToString
@TableName(value = "hsqe_risk_assessment_ship_report")
@EqualsAndHashCode(callSuper = false)
public class RiskAssessmentShipReportEntity extends BaseAssignIDEntity {
	/**
	 * 工作基地
	 */
	private Long baseId;
	/**
	 * 工作项目
	 */
	private Long projectId;
	/**
	 * 作业名称
	 */
	@TableField(exist = false)
	private String operation;
	/**
	 * Like operation, this is not a column: inserts and updates skip it, and selects leave it null
	 * unless code fills it.
	 */
	@TableField(exist = false)
	private String operationEnglish;

	@TableField(exist = false)
	private String operationChinese;
	/**
	 * 作业船舶
	 */
	private Long shipId;
	/**
	 * Also excluded from SQL, so any value exists only in memory.
	 */
	@TableField(exist = false)
	private String raOperation;
	/**
	 * 作业位置
	 */
	private String shipPosition;
	/**
	 * 风险评估报告编号
	 */
	private String reportNo;

	/**
	 * 评估描述
	 */
	private String description;

	/**
	 * 备注
	 */
	private String note;

	/**
	 * 退回起草原因
	 */
	private String returnReason;

	/**
	 * 水上水下作业
	 */
	private Integer workType;

	/**
	 * 初评部门
	 */
	private Integer deptType;

	/**
	 * 预计进船施工时间
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm")
	private LocalDateTime estimatedTime;

	private String createRole;

	/**
	 * 当前审批人的角色名称
	 */
	private String currentApproveRole;

	/**
	 * 审批时间
	 */
	private LocalDateTime approvalTime;

	/**
	 *  审批人id
	 */
	private Long approverId;

	/**
	 * 提交人id
	 */
	private Long submitId;

	/**
	 * 综合风险评估最高风险
	 */
	private Integer maxRisk;

	/**
	 * 船舶风险评估最高风险
	 */
	private Integer shipMaxRisk;

	/**
	 * 报告状态
	 */
	private Integer status;

	private String subModuleCode;

	private String dataEdition;

	/**
	 * A hand-written chained setter. Lombok generates no setter when one with this name already
	 * exists, so this return type is the one callers get.
	 */
	public RiskAssessmentShipReportEntity setOperation(String operation) {
		this.operation = operation;
		return this;
	}

	public RiskAssessmentShipReportEntity setOperationEnglish(String operationEnglish) {
		this.operationEnglish = operationEnglish;
		return this;
	}

	public RiskAssessmentShipReportEntity setOperationChinese(String operationChinese) {
		this.operationChinese = operationChinese;
		return this;
	}

	public RiskAssessmentShipReportEntity setRaOperation(String raOperation) {
		this.raOperation = raOperation;
		return this;
	}
}
