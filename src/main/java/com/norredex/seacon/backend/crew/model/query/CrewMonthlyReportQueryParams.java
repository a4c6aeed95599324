/*
 * Holds a vessel filter and a month filter for monthly report searches, each in two forms that the
 * class keeps apart: a single id beside an id list, and a month as text beside a date. Setting one
 * form never updates the other, so the two can disagree unless the caller sets both consistently.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.util.List;

/**
 * 船员月报查询参数
 *
 */
public class CrewMonthlyReportQueryParams extends BaseQueryParams {
    private static final long serialVersionUID = 1L;

    private Long vesselId;
    private List<Long> vesselIdList;

    private String yearMonthStr;

    private LocalDate yearMonthDate;

    public Long getVesselId() {
        return vesselId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Long> getVesselIdList() {
        return vesselIdList;
    }

    public String getYearMonthStr() {
        return yearMonthStr;
    }

    public LocalDate getYearMonthDate() {
        return yearMonthDate;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setVesselIdList(List<Long> vesselIdList) {
        this.vesselIdList = vesselIdList;
    }

    public void setYearMonthStr(String yearMonthStr) {
        this.yearMonthStr = yearMonthStr;
    }

    public void setYearMonthDate(LocalDate yearMonthDate) {
        this.yearMonthDate = yearMonthDate;
    }
}
