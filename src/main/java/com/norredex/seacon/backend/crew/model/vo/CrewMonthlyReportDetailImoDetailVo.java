/*
 * Holds one crew member's entry in a monthly report: the report and seafarer IDs, rank and
 * nationality IDs with their Chinese and English display names, birth data, the on-board date and
 * port, passport and seaman book details, audit fields and a list of attached file records. It is
 * a plain mutable holder. Every field starts null, each setter stores the given value as is with
 * no checks, and each getter returns that same reference. IDs and their display names are set
 * separately, so nothing here keeps a name in step with its ID. Serializing an instance also
 * serializes the attached file list, whose elements must then be serializable too.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 月报上下机及证书信息 视图对象
 * </p>
 *
 */
public class CrewMonthlyReportDetailImoDetailVo implements Serializable {

    /**
     * Fixed at 1 so Java serialization checks a stream against this constant rather than a hash of
     * the class shape. A stream written before a field was added or removed still reads back, with
     * absent fields left null.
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
     * 关联船员表id
     */
    private Long seafarerId;

    /**
     * 关联rank表id
     */
    private Long rankId;

    /**
     * 关联国籍表id
     */
    private Long nationalId;

    /**
     * 出生日期
     */
    private LocalDate birthday;

    /**
     * 出生地：关联城市表id
     */
    private Long brithplaceCityId;

    /**
     * 出生地城市名称
     */
    private String brithplaceCityName;

    /**
     * on broad日期
     */
    private LocalDate onBroadDate;

    /**
     * on broad地点
     */
    private String onBroadPort;

    /**
     * on broad地点EN
     */
    private String onBroadPortEn;

    /**
     * 护照号码
     */
    private String passportNo;

    /**
     * 护照签发地点
     */
    private String passportPlaceOfIssue;

    /**
     * 护照到期日
     */
    private LocalDate passportDateOfExpiry;

    /**
     * 海员手册编号
     */
    private String seamanBookNo;

    /**
     * 海员手册签发地点
     */
    private String seamanBookPlaceOfIssue;

    /**
     * 海员手册到期日
     */
    private LocalDate seamanBookDateOfExpiry;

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

    /**
     * 船员姓名（中文）
     */
    private String seafarerName;

    /**
     * 船员姓名（英文）
     */
    private String seafarerNameEn;

    /**
     * 籍贯城市名称（中文）
     */
    private String placeOfOriginCityName;

    /**
     * 籍贯城市名称（英文）
     */
    private String placeOfOriginCityNameEn;

    /**
     * 职位（中文）
     */
    private String rankName;

    /**
     * 职位（英文）
     */
    private String rankNameEn;

    /**
     * 职位排序号
     */
    private Integer rankSort;

    /**
     * 国籍（中文）
     */
    private String nationalName;

    /**
     * 国籍（英文）
     */
    private String nationalNameEn;

    /**
     * 关联文件
     */
    List<CrewMonthlyReportDetailImoDetailFileVo> crewMonthlyReportDetailImoDetailFileVoList;

    /**
     * Returns null until setId is called, because the class never assigns an ID itself; the same
     * holds for every other getter here.
     */
    public Long getId() {
        return id;
    }

    public Long getMonthlyReportId() {
        return monthlyReportId;
    }

    public Long getSeafarerId() {
        return seafarerId;
    }

    /**
     * The rank ID and the rank name, English name and sort number are independent fields, so a
     * caller that changes one must set the others itself to keep them matching.
     */
    public Long getRankId() {
        return rankId;
    }

    public Long getNationalId() {
        return nationalId;
    }

    /**
     * LocalDate is immutable, so handing out the stored reference lets no caller change this
     * object's date.
     */
    public LocalDate getBirthday() {
        return birthday;
    }

    public Long getBrithplaceCityId() {
        return brithplaceCityId;
    }

    public String getBrithplaceCityName() {
        return brithplaceCityName;
    }

    /**
     * A date with no time or zone, so two values compare by calendar day only.
     */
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
     * Returned exactly as stored, with no trimming, case change or format check.
     */
    public String getPassportNo() {
        return passportNo;
    }

    public String getPassportPlaceOfIssue() {
        return passportPlaceOfIssue;
    }

    /**
     * Only the date is kept; whether the passport has expired is left to the caller to compare
     * against a reference date.
     */
    public LocalDate getPassportDateOfExpiry() {
        return passportDateOfExpiry;
    }

    public String getSeamanBookNo() {
        return seamanBookNo;
    }

    public String getSeamanBookPlaceOfIssue() {
        return seamanBookPlaceOfIssue;
    }

    public LocalDate getSeamanBookDateOfExpiry() {
        return seamanBookDateOfExpiry;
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
     * Boxed Integer, so this can be null; unboxing it into an int, for example in a comparison
     * with ==, throws NullPointerException when it is unset.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public String getSeafarerName() {
        return seafarerName;
    }

    public String getSeafarerNameEn() {
        return seafarerNameEn;
    }

    public String getPlaceOfOriginCityName() {
        return placeOfOriginCityName;
    }

    public String getPlaceOfOriginCityNameEn() {
        return placeOfOriginCityNameEn;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRankNameEn() {
        return rankNameEn;
    }

    /**
     * May be null. Sorting a list of these entries by a comparator that unboxes this value throws
     * NullPointerException on the first unset entry, so such code must order nulls explicitly.
     */
    public Integer getRankSort() {
        return rankSort;
    }

    public String getNationalName() {
        return nationalName;
    }

    public String getNationalNameEn() {
        return nationalNameEn;
    }

    /**
     * Returns the list object itself, not a copy, so adding to or removing from it changes this
     * entry. It is null, not empty, when never set.
     */
    public List<CrewMonthlyReportDetailImoDetailFileVo> getCrewMonthlyReportDetailImoDetailFileVoList() {
        return crewMonthlyReportDetailImoDetailFileVoList;
    }

    /**
     * Accepts any value including null; nothing checks that the ID matches a stored record.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setMonthlyReportId(Long monthlyReportId) {
        this.monthlyReportId = monthlyReportId;
    }

    public void setSeafarerId(Long seafarerId) {
        this.seafarerId = seafarerId;
    }

    public void setRankId(Long rankId) {
        this.rankId = rankId;
    }

    public void setNationalId(Long nationalId) {
        this.nationalId = nationalId;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
    }

    public void setBrithplaceCityId(Long brithplaceCityId) {
        this.brithplaceCityId = brithplaceCityId;
    }

    public void setBrithplaceCityName(String brithplaceCityName) {
        this.brithplaceCityName = brithplaceCityName;
    }

    /**
     * Stores the date without comparing it to the birthday or any other date field.
     */
    public void setOnBroadDate(LocalDate onBroadDate) {
        this.onBroadDate = onBroadDate;
    }

    public void setOnBroadPort(String onBroadPort) {
        this.onBroadPort = onBroadPort;
    }

    public void setOnBroadPortEn(String onBroadPortEn) {
        this.onBroadPortEn = onBroadPortEn;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setPassportPlaceOfIssue(String passportPlaceOfIssue) {
        this.passportPlaceOfIssue = passportPlaceOfIssue;
    }

    public void setPassportDateOfExpiry(LocalDate passportDateOfExpiry) {
        this.passportDateOfExpiry = passportDateOfExpiry;
    }

    public void setSeamanBookNo(String seamanBookNo) {
        this.seamanBookNo = seamanBookNo;
    }

    public void setSeamanBookPlaceOfIssue(String seamanBookPlaceOfIssue) {
        this.seamanBookPlaceOfIssue = seamanBookPlaceOfIssue;
    }

    public void setSeamanBookDateOfExpiry(LocalDate seamanBookDateOfExpiry) {
        this.seamanBookDateOfExpiry = seamanBookDateOfExpiry;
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

    /**
     * Any integer or null is accepted, and the class gives no value a meaning of its own.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setSeafarerName(String seafarerName) {
        this.seafarerName = seafarerName;
    }

    public void setSeafarerNameEn(String seafarerNameEn) {
        this.seafarerNameEn = seafarerNameEn;
    }

    public void setPlaceOfOriginCityName(String placeOfOriginCityName) {
        this.placeOfOriginCityName = placeOfOriginCityName;
    }

    public void setPlaceOfOriginCityNameEn(String placeOfOriginCityNameEn) {
        this.placeOfOriginCityNameEn = placeOfOriginCityNameEn;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setRankNameEn(String rankNameEn) {
        this.rankNameEn = rankNameEn;
    }

    public void setRankSort(Integer rankSort) {
        this.rankSort = rankSort;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }

    public void setNationalNameEn(String nationalNameEn) {
        this.nationalNameEn = nationalNameEn;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up here. Passing null removes all attached files from this entry.
     */
    public void setCrewMonthlyReportDetailImoDetailFileVoList(List<CrewMonthlyReportDetailImoDetailFileVo> crewMonthlyReportDetailImoDetailFileVoList) {
        this.crewMonthlyReportDetailImoDetailFileVoList = crewMonthlyReportDetailImoDetailFileVoList;
    }
}
