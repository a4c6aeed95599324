/*
 * Maps one row of the crew_monthly_report_detail_imo_info table through MyBatis-Plus, binding each
 * field to its column with @TableField, with monthlyReportId pointing back to the monthly report
 * row. Lombok generates the accessors and equals/hashCode; without callSuper, equality compares
 * only the fields declared here, not inherited ones.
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
 * 月报IMO明细表
 */
@Getter
@Setter
@EqualsAndHashCode
@TableName("crew_monthly_report_detail_imo_info")
public class CrewMonthlyReportDetailImoInfo extends BaseAssignIDEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 月报ID
	 */
	@TableField("monthly_report_id")
	private Long monthlyReportId;

	/**
	 * 从哪个港口来
	 */
	@TableField("port_arrival_from")
	private String portArrivalFrom;

	/**
	 * Kept in its own column beside port_arrival_from; nothing in this class derives or checks one
	 * from the other, so each is set separately.
	 */
	@TableField("port_arrival_from_en")
	private String portArrivalFromEn;

	/**
	 * 上船日期
	 */
	@TableField("on_broad_date")
	private LocalDate onBroadDate;

	/**
	 * 上船港口
	 */
	@TableField("on_broad_port")
	private String onBroadPort;

	/**
	 * Set independently of on_broad_port, as above.
	 */
	@TableField("on_broad_port_en")
	private String onBroadPortEn;

	/**
	 * 下船日期
	 */
	@TableField("up_broad_date")
	private LocalDate upBroadDate;

	/**
	 * 下船港口
	 */
	@TableField("up_broad_port")
	private String upBroadPort;

	/**
	 * Set independently of up_broad_port, as above.
	 */
	@TableField("up_broad_port_en")
	private String upBroadPortEn;

	/**
	 * IMO号
	 */
	@TableField("imo")
	private String imo;

	/**
	 * 呼号
	 */
	@TableField("call_sign")
	private String callSign;

	/**
	 * 船旗ID
	 */
	@TableField("flag_state_id")
	private Long flagStateId;

	/**
	 * 船旗名称
	 */
	@TableField("flag_state_name")
	private String flagStateName;
}
