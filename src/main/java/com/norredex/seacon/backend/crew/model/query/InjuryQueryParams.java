/*
 * Holds filter values for the injury list. It is a mutable bean extending BaseQueryParams with
 * plain getters and setters that store what they receive and perform no checks. The injury date
 * filter is an array rather than two separate bounds.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;

public class InjuryQueryParams  extends BaseQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    private Long vesselId;

    /**
     * 船员姓名
     */
    private String crewName;

    /**
     * 职位ID
     */
    private String rankId;

    /**
     * 受伤日期
     */
    private LocalDate[] illnessInjuryDate;

    /**
     * 受伤类型
     */
    private String injuriesType;

    public Long getVesselId() {
        return vesselId;
    }

    public String getCrewName() {
        return crewName;
    }

    /**
     * rankId is a String here, matching EvaluateQueryParams but not the Long rankId of
     * OnboardCrewQueryParams and PlanQueryParams.
     */
    public String getRankId() {
        return rankId;
    }

    /**
     * Returns the stored array reference, so writes into it alter this query. The array's length
     * and element order are whatever the setter received.
     */
    public LocalDate[] getIllnessInjuryDate() {
        return illnessInjuryDate;
    }

    public String getInjuriesType() {
        return injuriesType;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    /**
     * Accepts null or an array of any length. No bounds are checked here.
     */
    public void setIllnessInjuryDate(LocalDate[] illnessInjuryDate) {
        this.illnessInjuryDate = illnessInjuryDate;
    }

    public void setInjuriesType(String injuriesType) {
        this.injuriesType = injuriesType;
    }
}
