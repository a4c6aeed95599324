/*
 * Carries the ship-level part of a monthly report: departure place, on-board and up-board dates
 * and ports in Chinese and English, the IMO number, call sign, flag state ID and name, and audit
 * fields. It is a plain mutable holder whose setters store values as given and whose getters
 * return them unchanged, with no validation or link between fields. The report view object holds
 * one of these as its IMO section.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>
 * 月报上下站信息 视图对象
 * </p>
 *
 */
public class CrewMonthlyReportDetailImoInfoVo implements Serializable {

    /**
     * Fixed at 1, so serialization accepts streams written by any version of this class that used
     * the same constant.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 月报ID
     */
    private Long monthlyReportId;

    /**
     * 出发地址
     */
    private String portArrivalFrom;

    /**
     * 出发地址（英文）
     */
    private String portArrivalFromEn;

    /**
     * on broad日期
     */
    private LocalDate onBroadDate;

    /**
     * on broad港口
     */
    private String onBroadPort;

    /**
     * on broad港口EN
     */
    private String onBroadPortEn;

    /**
     * up broad日期
     */
    private LocalDate upBroadDate;

    /**
     * up broad港口
     */
    private String upBroadPort;

    /**
     * up broad港口EN
     */
    private String upBroadPortEn;

    /**
     * IMO编号
     */
    private String imo;

    /**
     * 呼号
     */
    private String callSign;

    /**
     * 关联国家表
     */
    private Long flagStateId;

    /**
     * 旗帜（中文）
     */
    private String flagStateName;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 删除标记
     */
    private Integer isDeleted;

    public Long getId() {
        return id;
    }

    public Long getMonthlyReportId() {
        return monthlyReportId;
    }

    public String getPortArrivalFrom() {
        return portArrivalFrom;
    }

    public String getPortArrivalFromEn() {
        return portArrivalFromEn;
    }

    public LocalDate getOnBroadDate() {
        return onBroadDate;
    }

    public String getOnBroadPort() {
        return onBroadPort;
    }

    public String getOnBroadPortEn() {
        return onBroadPortEn;
    }

    /**
     * Nothing here requires this date to be on or after the on-board date; either may be null or
     * in any order.
     */
    public LocalDate getUpBroadDate() {
        return upBroadDate;
    }

    public String getUpBroadPort() {
        return upBroadPort;
    }

    public String getUpBroadPortEn() {
        return upBroadPortEn;
    }

    /**
     * Kept as a String exactly as set; no length, digit or check-digit rule is applied.
     */
    public String getImo() {
        return imo;
    }

    public String getCallSign() {
        return callSign;
    }

    /**
     * The flag state ID and the flag state name are set separately, so this ID can point to a
     * state other than the one the name shows.
     */
    public Long getFlagStateId() {
        return flagStateId;
    }

    /**
     * Only a Chinese name field exists for the flag state, unlike the ports, which have English
     * fields.
     */
    public String getFlagStateName() {
        return flagStateName;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    /**
     * Boxed, so it is null until set; unboxing an unset value throws NullPointerException.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMonthlyReportId(Long monthlyReportId) {
        this.monthlyReportId = monthlyReportId;
    }

    public void setPortArrivalFrom(String portArrivalFrom) {
        this.portArrivalFrom = portArrivalFrom;
    }

    public void setPortArrivalFromEn(String portArrivalFromEn) {
        this.portArrivalFromEn = portArrivalFromEn;
    }

    public void setOnBroadDate(LocalDate onBroadDate) {
        this.onBroadDate = onBroadDate;
    }

    public void setOnBroadPort(String onBroadPort) {
        this.onBroadPort = onBroadPort;
    }

    public void setOnBroadPortEn(String onBroadPortEn) {
        this.onBroadPortEn = onBroadPortEn;
    }

    /**
     * Stores the date as given, null included, without comparing it to the on-board date.
     */
    public void setUpBroadDate(LocalDate upBroadDate) {
        this.upBroadDate = upBroadDate;
    }

    public void setUpBroadPort(String upBroadPort) {
        this.upBroadPort = upBroadPort;
    }

    public void setUpBroadPortEn(String upBroadPortEn) {
        this.upBroadPortEn = upBroadPortEn;
    }

    public void setImo(String imo) {
        this.imo = imo;
    }

    public void setCallSign(String callSign) {
        this.callSign = callSign;
    }

    public void setFlagStateId(Long flagStateId) {
        this.flagStateId = flagStateId;
    }

    public void setFlagStateName(String flagStateName) {
        this.flagStateName = flagStateName;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
