/*
 * Holds filter values for listing onboard crew. It is a mutable bean extending BaseQueryParams
 * with plain getters and setters that store exactly what they receive. Several filters come in two
 * forms at once: a single value and a list (rankId/rankIdList,
 * downBoardReasonKey/downBoardReasonKeyList), and single-date bounds next to date arrays
 * (onStartDate/onEndDate beside signOnDate). This class never reconciles these pairs, so any
 * combination can be set, and every field stays null until it is assigned.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.util.List;

public class OnboardCrewQueryParams extends BaseQueryParams {
    /**
     * Fixed serialVersionUID. Changing it makes instances that were serialized earlier unreadable
     * by Java serialization.
     */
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
     * 职务ID
     */
    private Long rankId;

    /**
     * 船员姓名
     */
    private String crewName;

    /**
     * 职务编号
     */
    private String rankCode;

    /**
     *员工编号
     */
    private String empNo;

    /**
     * 离船原因
     */
    private String downBoardReasonKey;

    /**
     * The sign-on and sign-off bounds are held as four separate single dates. Nothing checks that
     * each start falls on or before its end, or that both halves of a pair are set.
     */
    private LocalDate onStartDate;
    private LocalDate onEndDate;
    private LocalDate offStartDate;
    private LocalDate offEndDate;

    /**
     * 日期范围
     */
    private LocalDate startDate;
    /**
     * endDate pairs with startDate above. Either one can be null on its own, and their order is
     * not checked.
     */
    private LocalDate endDate;

    /**
     *下船原因集合
     */
    private List<String> downBoardReasonKeyList;

    /**
     * 培训类型
     */
    private String trainingType;

    /**
     * Two independent lists of seafarer ids. Because they are Lists, neither rejects duplicates,
     * and nothing stops the same id from appearing in both.
     */
    private List<Long> seafarerIdInList;

    private List<Long> seafarerIdOutList;

    /**
     * 预警状态
     */
    private Integer alertStatus;

    /**
     * 上船日期
     */
    private LocalDate[] signOnDate;

    /**
     * 计划下船日期
     */
    private LocalDate[] plannedSignOffDate;

    /**
     * 职务ID集合
     */
    private List<Long> rankIdList;


    public Integer getTab() {
        return tab;
    }

    public Long getVesselId() {
        return vesselId;
    }

    /**
     * A single rankId can be set together with rankIdList. This class applies no precedence
     * between the two.
     */
    public Long getRankId() {
        return rankId;
    }

    public String getCrewName() {
        return crewName;
    }

    public String getRankCode() {
        return rankCode;
    }

    public String getEmpNo() {
        return empNo;
    }

    public String getDownBoardReasonKey() {
        return downBoardReasonKey;
    }

    public LocalDate getOnStartDate() {
        return onStartDate;
    }

    public LocalDate getOnEndDate() {
        return onEndDate;
    }

    public LocalDate getOffStartDate() {
        return offStartDate;
    }

    public LocalDate getOffEndDate() {
        return offEndDate;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    /**
     * Held as a list next to the single downBoardReasonKey. Both can be set at once, and each is
     * returned exactly as stored.
     */
    public List<String> getDownBoardReasonKeyList() {
        return downBoardReasonKeyList;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public List<Long> getSeafarerIdInList() {
        return seafarerIdInList;
    }

    public List<Long> getSeafarerIdOutList() {
        return seafarerIdOutList;
    }

    public Integer getAlertStatus() {
        return alertStatus;
    }

    /**
     * Returns the array itself, not a copy, so a caller writing into it changes this query. The
     * same holds for getPlannedSignOffDate.
     */
    public LocalDate[] getSignOnDate() {
        return signOnDate;
    }

    public LocalDate[] getPlannedSignOffDate() {
        return plannedSignOffDate;
    }

    public List<Long> getRankIdList() {
        return rankIdList;
    }

    public void setTab(Integer tab) {
        this.tab = tab;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setRankId(Long rankId) {
        this.rankId = rankId;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setRankCode(String rankCode) {
        this.rankCode = rankCode;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setDownBoardReasonKey(String downBoardReasonKey) {
        this.downBoardReasonKey = downBoardReasonKey;
    }

    public void setOnStartDate(LocalDate onStartDate) {
        this.onStartDate = onStartDate;
    }

    public void setOnEndDate(LocalDate onEndDate) {
        this.onEndDate = onEndDate;
    }

    public void setOffStartDate(LocalDate offStartDate) {
        this.offStartDate = offStartDate;
    }

    public void setOffEndDate(LocalDate offEndDate) {
        this.offEndDate = offEndDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setDownBoardReasonKeyList(List<String> downBoardReasonKeyList) {
        this.downBoardReasonKeyList = downBoardReasonKeyList;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public void setSeafarerIdInList(List<Long> seafarerIdInList) {
        this.seafarerIdInList = seafarerIdInList;
    }

    public void setSeafarerIdOutList(List<Long> seafarerIdOutList) {
        this.seafarerIdOutList = seafarerIdOutList;
    }

    public void setAlertStatus(Integer alertStatus) {
        this.alertStatus = alertStatus;
    }

    /**
     * Accepts null or an array of any length. No check is made that it holds a start and an end in
     * order.
     */
    public void setSignOnDate(LocalDate[] signOnDate) {
        this.signOnDate = signOnDate;
    }

    public void setPlannedSignOffDate(LocalDate[] plannedSignOffDate) {
        this.plannedSignOffDate = plannedSignOffDate;
    }

    public void setRankIdList(List<Long> rankIdList) {
        this.rankIdList = rankIdList;
    }
}
