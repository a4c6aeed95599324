/*
 * Holds filter values for the evaluation list. It is a mutable bean extending BaseQueryParams
 * whose getters and setters store and return exactly what they are given. The evaluation date
 * filter is an array of dates rather than a start/end pair, and this class does not check the
 * array's length or the order of its elements.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.util.List;

public class EvaluateQueryParams extends BaseQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * 标签页
     */
    private Integer tab;

    /**
     * 标签
     */
    private String tabStr;

    /**
     * 船舶
     */
    private Long vesselId;

    /**
     * 船员名字
     */
    private String crewName;

    /**
     * 评估人
     */
    private String createBy;

    /**
     * 船上职务
     */
    private String rankId;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 评估日期
     */
    private LocalDate[] evaluateDate;


    /**
     * 评估职务
     */
    private Long evaluateDutyId;

    /**
     * 操作人
     */
    private Long operateUserId;

    /**
     * 文件类型
     */
    private List<String> documentType;


    public Integer getTab() {
        return tab;
    }

    /**
     * tabStr is a text value held next to the numeric tab. Nothing here keeps the two in step, so
     * they can disagree.
     */
    public String getTabStr() {
        return tabStr;
    }

    public Long getVesselId() {
        return vesselId;
    }

    public String getCrewName() {
        return crewName;
    }

    public String getCreateBy() {
        return createBy;
    }

    /**
     * rankId is a String in this class, while OnboardCrewQueryParams and PlanQueryParams declare
     * rankId as Long.
     */
    public String getRankId() {
        return rankId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes this query's
     * dates.
     */
    public LocalDate[] getEvaluateDate() {
        return evaluateDate;
    }

    public Long getEvaluateDutyId() {
        return evaluateDutyId;
    }

    public Long getOperateUserId() {
        return operateUserId;
    }

    public List<String> getDocumentType() {
        return documentType;
    }

    public void setTab(Integer tab) {
        this.tab = tab;
    }

    public void setTabStr(String tabStr) {
        this.tabStr = tabStr;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Stores the array reference without checking it: null, an empty array, one element, or an
     * unordered pair are all accepted.
     */
    public void setEvaluateDate(LocalDate[] evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    public void setEvaluateDutyId(Long evaluateDutyId) {
        this.evaluateDutyId = evaluateDutyId;
    }

    public void setOperateUserId(Long operateUserId) {
        this.operateUserId = operateUserId;
    }

    /**
     * Stores the list reference as given. Null and an empty list are both accepted, and this class
     * does not tell them apart.
     */
    public void setDocumentType(List<String> documentType) {
        this.documentType = documentType;
    }
}
