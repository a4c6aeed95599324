/*
 * Holds the filter values for relief request searches on top of BaseQueryParams, with plain
 * accessors and no defaults. The on-leave date appears both as a start and end pair and as an
 * array. The class does not keep them in step, so setting one leaves the others unchanged.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;

/**
 * 请求接替申请查询参数
 *
 */
public class CrewRequestReliefParams extends BaseQueryParams {
    private static final long serialVersionUID = 1L;

    private String crewName;

    private Long rankId;

    private Long vesselId;
    private LocalDate startOnLeaveDate;

    private LocalDate endOnLeaveDate;

    /**
     * Status is a String here, unlike the Integer status in ChangeQueryParams, so values must be
     * passed as text.
     */
    private String status;

    /**
     * The array may have any length; no size or order check is made.
     */
    private LocalDate[] onLeaveDate;

    public String getCrewName() {
        return crewName;
    }

    public Long getRankId() {
        return rankId;
    }

    public Long getVesselId() {
        return vesselId;
    }

    public LocalDate getStartOnLeaveDate() {
        return startOnLeaveDate;
    }

    public LocalDate getEndOnLeaveDate() {
        return endOnLeaveDate;
    }

    public String getStatus() {
        return status;
    }

    public LocalDate[] getOnLeaveDate() {
        return onLeaveDate;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setRankId(Long rankId) {
        this.rankId = rankId;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setStartOnLeaveDate(LocalDate startOnLeaveDate) {
        this.startOnLeaveDate = startOnLeaveDate;
    }

    public void setEndOnLeaveDate(LocalDate endOnLeaveDate) {
        this.endOnLeaveDate = endOnLeaveDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOnLeaveDate(LocalDate[] onLeaveDate) {
        this.onLeaveDate = onLeaveDate;
    }
}
