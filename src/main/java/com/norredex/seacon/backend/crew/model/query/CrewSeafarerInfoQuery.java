/*
 * Gathers the filters a seafarer search may use, from identity, birth and origin, rank and duty,
 * to vessel, status and audit fields, on top of BaseQueryParams. Each field is a private value
 * with a getter that returns it as stored and a setter that overwrites it; there is no validation,
 * conversion or default, so all fields start null. Several values come in more than one form, such
 * as a single status key beside a status list, a proposed ship id beside an id list, and a vessel
 * id beside a current vessel id, and the class keeps no link between them.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 船员基本信息查询参数
 *
 */
public class CrewSeafarerInfoQuery extends BaseQueryParams {
    /**
     * Serialization version used when instances are serialized; changing it makes earlier
     * serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    private Long id;

    /**
     * A Long, while ownedOutCompId below is an Integer; the two are separate fields with no link.
     */
    private Long compId;

    /**
     * The rank id is held as a String here, unlike the Long rankId of CrewRequestReliefParams.
     */
    private String crewRankId;

    /**
     * seafarerName and crewName are separate fields; setting one leaves the other as it was.
     */
    private String seafarerName;

    private String crewName;
    /**
     * 姓
     */
    private String familyName;
    /**
     * 名
     */
    private String givenName;
    /**
     * 出生日期
     */
    private LocalDate birthday;
    /**
     * 入公司日期
     */
    private LocalDate enterCompanyDate;
    /**
     * 职务
     */
    private Integer crtDutyId;
    /**
     * 职级
     */
    private Integer crtLevelId;
    /**
     * 国籍
     */
    private Long nationalId;

    /**
     * brithplaceCityId is an Integer while placeOfOriginCityId is a Long; the city name beside
     * each id is stored independently, so an id and a name can disagree.
     */
    private Integer brithplaceCityId;

    private String brithplaceCityName;
    /**
     * 户籍所在地ID
     */
    private Long placeOfOriginCityId;

    private String placeOfOriginCityName;
    /**
     * 就业类型
     */
    private Integer employmentId;
    /**
     * 海事经历
     */
    private String maritimeExperienceKey;

    private Integer ownedOutCompId;

    /**
     * Typed Integer here, although ChangeQueryParams and CrewRequestReliefParams use Long, so a
     * Long id must be converted before calling setVesselId.
     */
    private Integer vesselId;

    /**
     * A Long kept apart from crtDutyId and applyDutyId; nothing here relates the three.
     */
    private Long onDutyId;

    private String manningAgent;

    private String remark;
    /**
     * 船舶标识
     */
    private String vesselKey;

    private Long basicId;

    private Long interviewExpectionId;
    /**
     * 状态
     */
    private String statusKey;

    /**
     * A list of Integers, whereas statusKey above is a String; both can be set at once, and
     * nothing here reconciles them.
     */
    private List<Integer> statusKeys;
    /**
     * 在船状态
     */
    private String onStatusKey;

    private Long serviceId;
    /**
     * 上船日期
     */
    private LocalDate onBoardDate;
    /**
     * 上船时间
     */
    private String onBoardTime;
    /**
     * 上船预提醒天数
     */
    private String alertDays;
    /**
     * 下船日期
     */
    private LocalDate downBoardDate;
    /**
     * 头像地址
     */
    private String seafarerHeadimgAddress;

    private String seafarerNameEn;

    private String seafarerNumber;

    private String empNo;

    private Long applyDutyId;
    /**
     * 签名照片
     */
    private String autographUrl;

    /**
     * An Integer stored apart from vesselId; the two can hold different ids.
     */
    private Integer currentVesselId;
    /**
     * 是否提交ISM培训证书信息
     */
    private String ismTraining;
    /**
     * 海员证号码
     */
    private String seamanBookNumber;

    private String nidicomNumber;
    /**
     * 是否外派船员
     */
    private String isExpatriate;
    /**
     * 录用建议船舶ID
     */
    private Long proposedShipId;
    /**
     * 录用建议船舶ID列表
     */
    private List<Long> proposedShipIds;

    /**
     * The audit fields are plain filter values here; nothing in this class fills createTime or
     * updateTime.
     */
    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;
    /**
     * doa
     */
    private LocalDate doa;

    private String blackReason;

    private String unapprovelReason;
    /**
     * 部门id
     */
    private Integer deptId;
    /**
     * 船员类型
     */
    private String crewType;
    /**
     * 不在某些id内
     */
    private List<Long> notInIds;
    /**
     * createBy与船舶条件是否按或的逻辑组合
     */
    private Boolean useOrLogicForCreateByAndShip;
    /**
     * 配员部门
     */
    private String dept;

    public Long getId() {
        return id;
    }

    public Long getCompId() {
        return compId;
    }

    public String getCrewRankId() {
        return crewRankId;
    }

    public String getSeafarerName() {
        return seafarerName;
    }

    public String getCrewName() {
        return crewName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public LocalDate getBirthday() {
        return birthday;
    }

    public LocalDate getEnterCompanyDate() {
        return enterCompanyDate;
    }

    public Integer getCrtDutyId() {
        return crtDutyId;
    }

    public Integer getCrtLevelId() {
        return crtLevelId;
    }

    public Long getNationalId() {
        return nationalId;
    }

    public Integer getBrithplaceCityId() {
        return brithplaceCityId;
    }

    public String getBrithplaceCityName() {
        return brithplaceCityName;
    }

    public Long getPlaceOfOriginCityId() {
        return placeOfOriginCityId;
    }

    public String getPlaceOfOriginCityName() {
        return placeOfOriginCityName;
    }

    public Integer getEmploymentId() {
        return employmentId;
    }

    public String getMaritimeExperienceKey() {
        return maritimeExperienceKey;
    }

    public Integer getOwnedOutCompId() {
        return ownedOutCompId;
    }

    /**
     * Returns an Integer; assigning it to a Long needs an explicit conversion.
     */
    public Integer getVesselId() {
        return vesselId;
    }

    public Long getOnDutyId() {
        return onDutyId;
    }

    public String getManningAgent() {
        return manningAgent;
    }

    public String getRemark() {
        return remark;
    }

    public String getVesselKey() {
        return vesselKey;
    }

    public Long getBasicId() {
        return basicId;
    }

    public Long getInterviewExpectionId() {
        return interviewExpectionId;
    }

    public String getStatusKey() {
        return statusKey;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object.
     */
    public List<Integer> getStatusKeys() {
        return statusKeys;
    }

    public String getOnStatusKey() {
        return onStatusKey;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public LocalDate getOnBoardDate() {
        return onBoardDate;
    }

    /**
     * Returns the time as raw text; no format is parsed or checked.
     */
    public String getOnBoardTime() {
        return onBoardTime;
    }

    /**
     * The day count is held as a String, so callers parse it themselves and must handle null or
     * non-numeric text.
     */
    public String getAlertDays() {
        return alertDays;
    }

    public LocalDate getDownBoardDate() {
        return downBoardDate;
    }

    public String getSeafarerHeadimgAddress() {
        return seafarerHeadimgAddress;
    }

    public String getSeafarerNameEn() {
        return seafarerNameEn;
    }

    public String getSeafarerNumber() {
        return seafarerNumber;
    }

    public String getEmpNo() {
        return empNo;
    }

    public Long getApplyDutyId() {
        return applyDutyId;
    }

    public String getAutographUrl() {
        return autographUrl;
    }

    public Integer getCurrentVesselId() {
        return currentVesselId;
    }

    public String getIsmTraining() {
        return ismTraining;
    }

    public String getSeamanBookNumber() {
        return seamanBookNumber;
    }

    public String getNidicomNumber() {
        return nidicomNumber;
    }

    public String getIsExpatriate() {
        return isExpatriate;
    }

    public Long getProposedShipId() {
        return proposedShipId;
    }

    /**
     * Returns the stored list itself; the single proposedShipId is not included in it.
     */
    public List<Long> getProposedShipIds() {
        return proposedShipIds;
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

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public LocalDate getDoa() {
        return doa;
    }

    public String getBlackReason() {
        return blackReason;
    }

    public String getUnapprovelReason() {
        return unapprovelReason;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public String getCrewType() {
        return crewType;
    }

    /**
     * Returns the stored exclusion list itself; it may be null or empty, and this class does not
     * treat those cases differently.
     */
    public List<Long> getNotInIds() {
        return notInIds;
    }

    /**
     * A boxed Boolean with three states (true, false and null), so unboxing it without a null
     * check throws NullPointerException.
     */
    public Boolean getUseOrLogicForCreateByAndShip() {
        return useOrLogicForCreateByAndShip;
    }

    /**
     * dept is a String held apart from the Integer deptId; the two are not kept consistent.
     */
    public String getDept() {
        return dept;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores only compId; ownedOutCompId is left unchanged.
     */
    public void setCompId(Long compId) {
        this.compId = compId;
    }

    public void setCrewRankId(String crewRankId) {
        this.crewRankId = crewRankId;
    }

    public void setSeafarerName(String seafarerName) {
        this.seafarerName = seafarerName;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
    }

    public void setEnterCompanyDate(LocalDate enterCompanyDate) {
        this.enterCompanyDate = enterCompanyDate;
    }

    public void setCrtDutyId(Integer crtDutyId) {
        this.crtDutyId = crtDutyId;
    }

    public void setCrtLevelId(Integer crtLevelId) {
        this.crtLevelId = crtLevelId;
    }

    public void setNationalId(Long nationalId) {
        this.nationalId = nationalId;
    }

    /**
     * Stores only the id; brithplaceCityName is left unchanged and must be set separately to
     * match.
     */
    public void setBrithplaceCityId(Integer brithplaceCityId) {
        this.brithplaceCityId = brithplaceCityId;
    }

    public void setBrithplaceCityName(String brithplaceCityName) {
        this.brithplaceCityName = brithplaceCityName;
    }

    public void setPlaceOfOriginCityId(Long placeOfOriginCityId) {
        this.placeOfOriginCityId = placeOfOriginCityId;
    }

    /**
     * Stores only the name; placeOfOriginCityId keeps its own value.
     */
    public void setPlaceOfOriginCityName(String placeOfOriginCityName) {
        this.placeOfOriginCityName = placeOfOriginCityName;
    }

    public void setEmploymentId(Integer employmentId) {
        this.employmentId = employmentId;
    }

    public void setMaritimeExperienceKey(String maritimeExperienceKey) {
        this.maritimeExperienceKey = maritimeExperienceKey;
    }

    public void setOwnedOutCompId(Integer ownedOutCompId) {
        this.ownedOutCompId = ownedOutCompId;
    }

    public void setVesselId(Integer vesselId) {
        this.vesselId = vesselId;
    }

    public void setOnDutyId(Long onDutyId) {
        this.onDutyId = onDutyId;
    }

    public void setManningAgent(String manningAgent) {
        this.manningAgent = manningAgent;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVesselKey(String vesselKey) {
        this.vesselKey = vesselKey;
    }

    public void setBasicId(Long basicId) {
        this.basicId = basicId;
    }

    public void setInterviewExpectionId(Long interviewExpectionId) {
        this.interviewExpectionId = interviewExpectionId;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getStatusKeys.
     */
    public void setStatusKeys(List<Integer> statusKeys) {
        this.statusKeys = statusKeys;
    }

    public void setOnStatusKey(String onStatusKey) {
        this.onStatusKey = onStatusKey;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public void setOnBoardDate(LocalDate onBoardDate) {
        this.onBoardDate = onBoardDate;
    }

    public void setOnBoardTime(String onBoardTime) {
        this.onBoardTime = onBoardTime;
    }

    public void setAlertDays(String alertDays) {
        this.alertDays = alertDays;
    }

    public void setDownBoardDate(LocalDate downBoardDate) {
        this.downBoardDate = downBoardDate;
    }

    public void setSeafarerHeadimgAddress(String seafarerHeadimgAddress) {
        this.seafarerHeadimgAddress = seafarerHeadimgAddress;
    }

    public void setSeafarerNameEn(String seafarerNameEn) {
        this.seafarerNameEn = seafarerNameEn;
    }

    public void setSeafarerNumber(String seafarerNumber) {
        this.seafarerNumber = seafarerNumber;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setApplyDutyId(Long applyDutyId) {
        this.applyDutyId = applyDutyId;
    }

    public void setAutographUrl(String autographUrl) {
        this.autographUrl = autographUrl;
    }

    /**
     * Updates only currentVesselId; vesselId keeps its own value.
     */
    public void setCurrentVesselId(Integer currentVesselId) {
        this.currentVesselId = currentVesselId;
    }

    public void setIsmTraining(String ismTraining) {
        this.ismTraining = ismTraining;
    }

    public void setSeamanBookNumber(String seamanBookNumber) {
        this.seamanBookNumber = seamanBookNumber;
    }

    public void setNidicomNumber(String nidicomNumber) {
        this.nidicomNumber = nidicomNumber;
    }

    public void setIsExpatriate(String isExpatriate) {
        this.isExpatriate = isExpatriate;
    }

    /**
     * Sets only the single id; proposedShipIds keeps its own value.
     */
    public void setProposedShipId(Long proposedShipId) {
        this.proposedShipId = proposedShipId;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setProposedShipIds(List<Long> proposedShipIds) {
        this.proposedShipIds = proposedShipIds;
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
     * Accepts any Integer, including null; no flag values are checked.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setDoa(LocalDate doa) {
        this.doa = doa;
    }

    public void setBlackReason(String blackReason) {
        this.blackReason = blackReason;
    }

    public void setUnapprovelReason(String unapprovelReason) {
        this.unapprovelReason = unapprovelReason;
    }

    /**
     * Updates only deptId; the String dept is unchanged.
     */
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public void setCrewType(String crewType) {
        this.crewType = crewType;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getNotInIds.
     */
    public void setNotInIds(List<Long> notInIds) {
        this.notInIds = notInIds;
    }

    /**
     * Null is accepted and stored, which leaves the flag unset rather than false.
     */
    public void setUseOrLogicForCreateByAndShip(Boolean useOrLogicForCreateByAndShip) {
        this.useOrLogicForCreateByAndShip = useOrLogicForCreateByAndShip;
    }

    /**
     * Updates only dept; deptId is unchanged.
     */
    public void setDept(String dept) {
        this.dept = dept;
    }
}
