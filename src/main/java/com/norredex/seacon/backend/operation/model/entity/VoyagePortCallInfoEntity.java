/*
 * Maps one port call of a voyage in oper_voyage_port_call_info, tied to its plan by voyagePlanId
 * and to the ship and port by ID. legNo holds the leg's sequence as a number and legId holds the
 * same leg as text. Every date field (eta, etb, etc, ata, atb, etd) goes through JSON as
 * "yyyy-MM-dd HH:mm:ss" in fixed GMT+8. The stored timeZone and timeZoneCurrent strings play no
 * part in that formatting, so a client wanting port-local time must convert using them.
 */
package com.norredex.seacon.backend.operation.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 航次挂靠港信息.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@TableName("oper_voyage_port_call_info")
public class VoyagePortCallInfoEntity extends BaseAssignIDEntity {
    /**
     * Kept at 1 so serialized instances stay readable across compatible changes; changing it makes
     * older serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** 航次计划ID */
    private Long voyagePlanId;

    /** 船舶ID */
    private Long shipId;

    /** 航次号 */
    private String voyageNo;

    /** 航段（航次号-两位序号） */
    private String legId;

    /** 停泊目的 */
    private String callPurpose;

    /** 港口ID */
    private Long portId;

    /** 挂靠港英文 */
    private String port;

    /** 挂靠港中文 */
    private String portName;

    /** 到港状态 */
    private String arrivalCondition;

    /** 安保级别 */
    private String securityLevel;

    /** 预计到港时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date eta;

    /** 预计靠泊时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date etb;

    /** 预计完货时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date etc;

    /** 时区 */
    private String timeZone;

    /** 时区名称 */
    private String timeZoneName;

    /** 实际到港时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date ata;

    /** 实际靠泊时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date atb;

    /** 预计离港时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date etd;

    /** 当前时区 */
    private String timeZoneCurrent;

    /** 当前时区名称 */
    private String timeZoneNameCurrent;

    /** 港口代理 */
    private String portAgent;

    /** 代理公司 */
    private String portAgentCompany;

    /** 代理电话 */
    private String portAgentTelephone;

    /** 代理邮箱 */
    private String portAgentEmail;

    /** 备注 */
    private String remarks;

    /** 传输标识（0 未同步，1 已同步） */
    private Integer transFlag;

    /** 同一航次内的航段序号 */
    private Integer legNo;
}
