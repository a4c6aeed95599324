/*
 * Holds filter values for the allocation plan list. It is a mutable bean extending
 * BaseQueryParams, with plain getters and setters that store what they receive and apply no checks
 * or defaults, so every field is null until it is set. The allocation date filter is a LocalDate
 * array rather than two separate bounds.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;

public class PlanQueryParams extends BaseQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * 标签
     */
    private Integer tab;

    /**
     * 船舶ID
     */
    private Long vesselId;

    /**
     * 船员姓名
     */
    private String crewName;

    /**
     * 调遣批次编号
     */
    private String batchNo;

    /**
     * 类型
     */
    private String allocationType;

    /**
     * 状态
     */
    private Integer statusFlag;

    /**
     * 职务
     */
    private Long rankId;

    /**
     * 调遣日期
     */
    private LocalDate[] allocationDate;

    public Integer getTab() {
        return tab;
    }

    public Long getVesselId() {
        return vesselId;
    }

    public String getCrewName() {
        return crewName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getAllocationType() {
        return allocationType;
    }

    /**
     * A boxed Integer, so an unset status stays null instead of defaulting to 0 as an int would.
     */
    public Integer getStatusFlag() {
        return statusFlag;
    }

    /**
     * rankId is a Long here, while EvaluateQueryParams and InjuryQueryParams hold rankId as a
     * String.
     */
    public Long getRankId() {
        return rankId;
    }

    /**
     * Returns the stored array reference, so writes into it alter this query. Its length and
     * element order are not checked.
     */
    public LocalDate[] getAllocationDate() {
        return allocationDate;
    }

    public void setTab(Integer tab) {
        this.tab = tab;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setAllocationType(String allocationType) {
        this.allocationType = allocationType;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setRankId(Long rankId) {
        this.rankId = rankId;
    }

    /**
     * Accepts null, an empty array, or an array of any length exactly as given.
     */
    public void setAllocationDate(LocalDate[] allocationDate) {
        this.allocationDate = allocationDate;
    }
}
