/*
 * Holds the search filters for vessel, rank, crew name, status and handover date, on top of
 * BaseQueryParams. The accessors only store and return values, with no validation or defaults, so
 * each field stays null until a caller sets it.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;

/**
 * 换船申请查询参数
 *
 */
public class ChangeQueryParams extends BaseQueryParams {
    private static final long serialVersionUID = 1L;
    private Long vesselId;
    private String rankId;
    private String crewName;
    private Integer status;
    /**
     * The array may have any length; nothing here checks its size, its order or whether it holds
     * null elements.
     */
    private LocalDate[] handoverDate;

    public Long getVesselId() {
        return vesselId;
    }

    public String getRankId() {
        return rankId;
    }

    public String getCrewName() {
        return crewName;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * object's value.
     */
    public LocalDate[] getHandoverDate() {
        return handoverDate;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setHandoverDate(LocalDate[] handoverDate) {
        this.handoverDate = handoverDate;
    }
}
