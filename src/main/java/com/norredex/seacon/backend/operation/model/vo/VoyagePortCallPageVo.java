/*
 * Carries one row of a paged list of port calls: ship, voyage, port and call details, planned
 * arrival and departure times, the transfer flag and its name, and edit and delete rights. Lombok
 * supplies the accessors. Jackson writes eta and etd as yyyy-MM-dd HH:mm:ss in GMT+8. Both rights
 * stay false until they are set.
 */
package com.norredex.seacon.backend.operation.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 挂靠港分页显示VO
 *
 */
@Data
public class VoyagePortCallPageVo implements Serializable {

	/**
	 * Fixed version tag for Java serialization of this row.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键id
	 */
	private Long id;

	/**
	 * 船舶id
	 */
	private Long shipId;

	/**
	 * 船名
	 */
	private String shipName;

	/**
	 * 船名英文
	 */
	private String shipNameEn;

	/**
	 * 航次号
	 */
	private String voyageNo;

	/**
	 * 航段
	 */
	private String legId;

	/**
	 * 港口id
	 */
	private Long portId;

	/**
	 * 挂靠港英文
	 */
	private String port;

	/**
	 * 挂靠港中文
	 */
	private String portName;

	/**
	 * 国家
	 */
	private String country;

	/**
	 * 停泊目的
	 */
	private String callPurpose;

	/**
	 * 安保级别
	 */
	private String securityLevel;

	/**
	 * 到港状态
	 */
	private String arrivalCondition;

	/**
	 * 计划到港时间：预计到港时间
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date eta;

	/**
	 * 计划离港时间：预计离港时间
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date etd;

	/**
	 * 传输标识
	 */
	private Integer transFlag;

	/**
	 * 传输标识名称
	 */
	private String flagStateName;

	/**
	 * 编辑权限
	 */
	private Boolean canEdit = false;

	/**
	 * 删除权限
	 */
	private Boolean canDelete = false;

}
