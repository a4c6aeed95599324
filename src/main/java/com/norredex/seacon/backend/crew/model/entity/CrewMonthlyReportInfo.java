/*
 * Maps one row of the crew_monthly_report_info table through MyBatis-Plus, the record that detail
 * rows such as the IMO entries refer to by their monthly_report_id. Lombok builds the accessors
 * and an equals/hashCode over only the fields declared here.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.time.LocalDate;

/**
 * 月报主表
 */
@Getter
@Setter
@EqualsAndHashCode
@TableName("crew_monthly_report_info")
public class CrewMonthlyReportInfo extends BaseAssignIDEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 船舶ID
	 */
	@TableField("vessel_id")
	private Long vesselId;

	/**
	 * 年月
	 */
	@TableField("year_month_str")
	private String yearMonthStr;

	/**
	 * 创建人
	 */
	@TableField("creator")
	private String creator;

	/**
	 * LocalDate keeps no time of day, so creation_date stores only the calendar date of creation.
	 */
	@TableField("creation_date")
	private LocalDate creationDate;

	/**
	 * 汇总来源ID
	 */
	@TableField("summary_from_id")
	private String summaryFromId;

	/**
	 * 状态
	 */
	@TableField("status_key")
	private String statusKey;

	/**
	 * 场景
	 */
	@TableField("scene")
	private String scene;

	/**
	 * 模板编号
	 */
	@TableField("template_code")
	private String templateCode;

	/**
	 * 模板id
	 */
	@TableField("template_uid")
	private String templateUid;

	/**
	 * 模块代码
	 */
	@TableField("module_code")
	private String moduleCode;

	/**
	 * 审批角色
	 */
	@TableField("approval_role")
	private String approvalRole;

}
