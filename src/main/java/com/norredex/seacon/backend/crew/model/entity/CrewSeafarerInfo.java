/*
 * Maps one row of the crew_seafarer_info table to a mutable Java object through MyBatis-Plus
 * annotations, with one Java field per column. Each of the 49 instance fields has a plain getter
 * and setter that store and return the value with no checks or conversion. Equality and hashing
 * are by value. equals and hashCode both read every declared field through its getter, in the same
 * order, so two instances with the same column values are equal and hash alike. Neither method
 * reads any field inherited from BaseEntity.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;

import java.time.LocalDate;

/**
 * MyBatis-Plus puts this table name, and each column string in the TableField annotations below,
 * into its SQL. Renaming a Java field leaves its column unchanged, while editing one of these
 * strings changes which column is read and written.
 */
@TableName("crew_seafarer_info")
public class CrewSeafarerInfo extends BaseEntity {

    /**
     * Matters only when instances go through Java serialization. Because the value is fixed,
     * adding or removing fields does not by itself change the stream version that deserialization
     * checks, so an incompatible change needs this number raised by hand.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 机构id
     */
    @TableField("comp_id")
    private Long compId;

    /**
     * 中文名
     */
    @TableField("seafarer_name")
    private String seafarerName;

    /**
     * 姓
     */
    @TableField("family_name")
    private String familyName;

    /**
     * 名
     */
    @TableField("given_name")
    private String givenName;


    /**
     * A LocalDate holds a calendar date with no time of day or time zone, so equals and hashCode
     * see only year, month and day here.
     */
    @TableField("birthday")
    private LocalDate birthday;


    /**
     * 入司时间
     */
    @TableField("enter_company_date")
    private LocalDate enterCompanyDate;

    /**
     * 证书职务id
     */
    @TableField("crt_duty_id")
    private Integer crtDutyId;

    /**
     * 证书等级id
     */
    @TableField("crt_level_id")
    private Integer crtLevelId;

    /**
     * 国籍id
     */
    @TableField("national_id")
    private Long nationalId;

    /**
     * 出生城市id
     */
    @TableField("brithplace_city_id")
    private Integer brithplaceCityId;


    /**
     * 出生城市名称
     */
    @TableField("brithplace_city_name")
    private String brithplaceCityName;

    /**
     * 籍贯城市id
     */
    @TableField("place_of_origin_city_id")
    private Long placeOfOriginCityId;


    /**
     * 籍贯城市名称
     */
    @TableField("place_of_origin_city_name")
    private String placeOfOriginCityName;

    /**
     * 用工方式id
     */
    @TableField("employment_id")
    private Integer employmentId;

    /**
     * 海事经历
     */
    @TableField("maritime_experience_key")
    private String maritimeExperienceKey;

    /**
     * 外包方
     */
    @TableField("owned_out_comp_id")
    private Integer ownedOutCompId;

    /**
     * 当前船id
     */
    @TableField("vessel_id")
    private Long vesselId;

    /**
     * 在职状态id
     */
    @TableField("on_duty_id")
    private Long onDutyId;
    /**
     * 劳务公司
     */
    @TableField("manning_agent")
    private Integer manningAgent;

    /**
     * 备注
     */
    @TableField("remark")
    private String remark;

    /**
     * 调配到船舶
     */
    @TableField("vessel_key")
    private String vesselKey;

    /**
     * 基础信息id
     */
    @TableField("basic_id")
    private Long basicId;

    /**
     * 面试情况id
     */
    @TableField("interview_expection_id")
    private Long interviewExpectionId;

    /**
     * 状态
     */
    @TableField("status_key")
    private String statusKey;

    /**
     * 在船状态
     */
    @TableField("on_status_key")
    private String onStatusKey;

    /**
     * 服务信息id
     */
    @TableField("service_id")
    private Long serviceId;

    /**
     * 登船日期
     */
    @TableField("on_board_date")
    private LocalDate onBoardDate;

    /**
     * 登船时间
     */
    @TableField("on_board_time")
    private String onBoardTime;

    /**
     * Held as free text rather than a number, and nothing in this class checks its format. equals
     * compares it as a string, so a value of "07" is not equal to "7".
     */
    @TableField("alert_days")
    private String alertDays;

    /**
     * 预计下船日期
     */
    @TableField("down_board_date")
    private LocalDate downBoardDate;

    /**
     * 头像
     */
    @TableField("seafarer_headimg_address")
    private String seafarerHeadimgAddress;

    /**
     * 英文名
     */
    @TableField("seafarer_name_en")
    private String seafarerNameEn;

    /**
     * 海员编号
     */
    @TableField("seafarer_number")
    private String seafarerNumber;

    /**
     * 申请职务id
     */
    @TableField("apply_duty_id")
    private Long applyDutyId;

    /**
     * 签名
     */
    @TableField("autograph_url")
    private String autographUrl;

    /**
     * 当前船
     */
    @TableField("current_vessel_id")
    private Integer currentVesselId;

    /**
     * ISM培训
     */
    @TableField("ism_training")
    private String ismTraining;
    /**
     * 海员证书号码
     */
    @TableField("seaman_book_number")
    private String seamanBookNumber;

    /**
     * NIDICOM
     */
    @TableField("nidicom_number")
    private String nidicomNumber;

    /**
     * 是否外派
     */
    @TableField("is_expatriate")
    private String isExpatriate;

    /**
     * 申请的船
     */
    @TableField("proposed_ship_id")
    private Long proposedShipId;

    /**
     * 申请日期
     */
    @TableField("doa")
    private LocalDate doa;

    /**
     * 船员拉黑原因
     */
    @TableField("black_reason")
    private String blackReason;

    /**
     * 审核不通过原因
     */
    @TableField("unapprovel_reason")
    private String unapprovelReason;

    /**
     * Department id held as an Integer. Like every other field it takes part in equals and
     * hashCode, so two rows that differ only here are not equal.
     */
    @TableField("dept_id")
    private Integer deptId;

    /**
     * 船员类型
     */
    @TableField("crew_type")
    private String crewType;


    /**
     * 数据来源
     */
    @TableField("data_source")
    private String dataSource;


    /**
     * Free-text column with no format enforced here. It is part of equals and hashCode, so any
     * change to its text changes both equality and the hash.
     */
    @TableField("latest_plan_detail")
    private String latestPlanDetail;

    /**
     * Held as a Long while deptId and crtDutyId are Integer, so the boxed type differs between id
     * fields. A value read from an Integer id needs a conversion before it can be passed to this
     * field's setter.
     */
    @TableField("sys_user_id")
    private Long sysUserId;

    /**
     * Every getter returns the stored field unchanged. equals and hashCode read fields through
     * these getters rather than directly, so a subclass that overrides a getter changes what
     * equality and hashing see.
     */
    public Long getCompId() {
        return this.compId;
    }

    /**
     * seafarerName, familyName, givenName and seafarerNameEn are independent columns. Setting one
     * never fills in or updates the others.
     */
    public String getSeafarerName() {
        return this.seafarerName;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public String getGivenName() {
        return this.givenName;
    }

    /**
     * LocalDate is immutable, so returning the stored reference does not let a caller change this
     * entity's birthday. Only setBirthday can.
     */
    public LocalDate getBirthday() {
        return this.birthday;
    }

    /**
     * No ordering against birthday or any other date is enforced here, and any date or null is
     * returned as it was stored.
     */
    public LocalDate getEnterCompanyDate() {
        return this.enterCompanyDate;
    }

    public Integer getCrtDutyId() {
        return this.crtDutyId;
    }

    public Integer getCrtLevelId() {
        return this.crtLevelId;
    }

    /**
     * Nationality id is a Long, while the certificate duty and level ids above are Integer.
     */
    public Long getNationalId() {
        return this.nationalId;
    }

    /**
     * The birthplace city is kept twice, as an id column and a name column. Nothing here keeps the
     * two consistent, so code that changes one must set the other itself.
     */
    public Integer getBrithplaceCityId() {
        return this.brithplaceCityId;
    }

    public String getBrithplaceCityName() {
        return this.brithplaceCityName;
    }

    /**
     * The origin city id is a Long, unlike brithplaceCityId, which is an Integer. Its id and name
     * also live in separate columns that are updated independently.
     */
    public Long getPlaceOfOriginCityId() {
        return this.placeOfOriginCityId;
    }

    public String getPlaceOfOriginCityName() {
        return this.placeOfOriginCityName;
    }

    public Integer getEmploymentId() {
        return this.employmentId;
    }

    public String getMaritimeExperienceKey() {
        return this.maritimeExperienceKey;
    }

    public Integer getOwnedOutCompId() {
        return this.ownedOutCompId;
    }

    /**
     * vesselId (Long) and currentVesselId (Integer) are separate columns of different types with
     * no link in this class, so reading one tells nothing about the other.
     */
    public Long getVesselId() {
        return this.vesselId;
    }

    public Long getOnDutyId() {
        return this.onDutyId;
    }

    public Integer getManningAgent() {
        return this.manningAgent;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getVesselKey() {
        return this.vesselKey;
    }

    public Long getBasicId() {
        return this.basicId;
    }

    public Long getInterviewExpectionId() {
        return this.interviewExpectionId;
    }

    /**
     * Status values are plain strings with no enum or check here. Any text is stored as given and
     * compared exactly in equals.
     */
    public String getStatusKey() {
        return this.statusKey;
    }

    public String getOnStatusKey() {
        return this.onStatusKey;
    }

    public Long getServiceId() {
        return this.serviceId;
    }

    public LocalDate getOnBoardDate() {
        return this.onBoardDate;
    }

    /**
     * The boarding time is text while the boarding date is a LocalDate. They are separate columns,
     * and nothing here combines them or checks them against each other.
     */
    public String getOnBoardTime() {
        return this.onBoardTime;
    }

    public String getAlertDays() {
        return this.alertDays;
    }

    public LocalDate getDownBoardDate() {
        return this.downBoardDate;
    }

    public String getSeafarerHeadimgAddress() {
        return this.seafarerHeadimgAddress;
    }

    public String getSeafarerNameEn() {
        return this.seafarerNameEn;
    }

    /**
     * The seafarer number is a String, so leading zeros are kept and it compares by exact text.
     * Nothing in this class enforces that it is unique across rows.
     */
    public String getSeafarerNumber() {
        return this.seafarerNumber;
    }

    public Long getApplyDutyId() {
        return this.applyDutyId;
    }

    public String getAutographUrl() {
        return this.autographUrl;
    }

    public Integer getCurrentVesselId() {
        return this.currentVesselId;
    }

    public String getIsmTraining() {
        return this.ismTraining;
    }

    /**
     * The seaman book number and the NIDICOM number are separate text columns with no format check
     * in this class.
     */
    public String getSeamanBookNumber() {
        return this.seamanBookNumber;
    }

    public String getNidicomNumber() {
        return this.nidicomNumber;
    }

    /**
     * Returned as a String rather than a boolean, so callers must compare it against the text
     * values the table actually holds. equals treats different spellings or letter cases as
     * different values.
     */
    public String getIsExpatriate() {
        return this.isExpatriate;
    }

    public Long getProposedShipId() {
        return this.proposedShipId;
    }

    public LocalDate getDoa() {
        return this.doa;
    }

    /**
     * The blacklist reason and the rejection reason are free text, independent of statusKey.
     * Nothing here clears them when the status changes.
     */
    public String getBlackReason() {
        return this.blackReason;
    }

    public String getUnapprovelReason() {
        return this.unapprovelReason;
    }

    public Integer getDeptId() {
        return this.deptId;
    }

    public String getCrewType() {
        return this.crewType;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public String getLatestPlanDetail() {
        return this.latestPlanDetail;
    }

    public Long getSysUserId() {
        return this.sysUserId;
    }

    /**
     * Each setter assigns its argument directly with no validation or normalisation. null is
     * accepted and stored, and in equals a null field matches only another null.
     */
    public void setCompId(final Long compId) {
        this.compId = compId;
    }

    public void setSeafarerName(final String seafarerName) {
        this.seafarerName = seafarerName;
    }

    public void setFamilyName(final String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(final String givenName) {
        this.givenName = givenName;
    }

    public void setBirthday(final LocalDate birthday) {
        this.birthday = birthday;
    }

    public void setEnterCompanyDate(final LocalDate enterCompanyDate) {
        this.enterCompanyDate = enterCompanyDate;
    }

    public void setCrtDutyId(final Integer crtDutyId) {
        this.crtDutyId = crtDutyId;
    }

    public void setCrtLevelId(final Integer crtLevelId) {
        this.crtLevelId = crtLevelId;
    }

    public void setNationalId(final Long nationalId) {
        this.nationalId = nationalId;
    }

    public void setBrithplaceCityId(final Integer brithplaceCityId) {
        this.brithplaceCityId = brithplaceCityId;
    }

    public void setBrithplaceCityName(final String brithplaceCityName) {
        this.brithplaceCityName = brithplaceCityName;
    }

    public void setPlaceOfOriginCityId(final Long placeOfOriginCityId) {
        this.placeOfOriginCityId = placeOfOriginCityId;
    }

    public void setPlaceOfOriginCityName(final String placeOfOriginCityName) {
        this.placeOfOriginCityName = placeOfOriginCityName;
    }

    public void setEmploymentId(final Integer employmentId) {
        this.employmentId = employmentId;
    }

    public void setMaritimeExperienceKey(final String maritimeExperienceKey) {
        this.maritimeExperienceKey = maritimeExperienceKey;
    }

    public void setOwnedOutCompId(final Integer ownedOutCompId) {
        this.ownedOutCompId = ownedOutCompId;
    }

    public void setVesselId(final Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setOnDutyId(final Long onDutyId) {
        this.onDutyId = onDutyId;
    }

    public void setManningAgent(final Integer manningAgent) {
        this.manningAgent = manningAgent;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setVesselKey(final String vesselKey) {
        this.vesselKey = vesselKey;
    }

    public void setBasicId(final Long basicId) {
        this.basicId = basicId;
    }

    public void setInterviewExpectionId(final Long interviewExpectionId) {
        this.interviewExpectionId = interviewExpectionId;
    }

    /**
     * Setting a status does not touch onStatusKey, blackReason or unapprovelReason. Callers must
     * keep related fields in step themselves.
     */
    public void setStatusKey(final String statusKey) {
        this.statusKey = statusKey;
    }

    public void setOnStatusKey(final String onStatusKey) {
        this.onStatusKey = onStatusKey;
    }

    public void setServiceId(final Long serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Accepts any date, including null. onBoardTime and downBoardDate are left as they were.
     */
    public void setOnBoardDate(final LocalDate onBoardDate) {
        this.onBoardDate = onBoardDate;
    }

    public void setOnBoardTime(final String onBoardTime) {
        this.onBoardTime = onBoardTime;
    }

    public void setAlertDays(final String alertDays) {
        this.alertDays = alertDays;
    }

    /**
     * No check ties the expected disembarkation date to onBoardDate, so a date before boarding is
     * stored as given.
     */
    public void setDownBoardDate(final LocalDate downBoardDate) {
        this.downBoardDate = downBoardDate;
    }

    public void setSeafarerHeadimgAddress(final String seafarerHeadimgAddress) {
        this.seafarerHeadimgAddress = seafarerHeadimgAddress;
    }

    public void setSeafarerNameEn(final String seafarerNameEn) {
        this.seafarerNameEn = seafarerNameEn;
    }

    public void setSeafarerNumber(final String seafarerNumber) {
        this.seafarerNumber = seafarerNumber;
    }

    public void setApplyDutyId(final Long applyDutyId) {
        this.applyDutyId = applyDutyId;
    }

    public void setAutographUrl(final String autographUrl) {
        this.autographUrl = autographUrl;
    }

    public void setCurrentVesselId(final Integer currentVesselId) {
        this.currentVesselId = currentVesselId;
    }

    public void setIsmTraining(final String ismTraining) {
        this.ismTraining = ismTraining;
    }

    public void setSeamanBookNumber(final String seamanBookNumber) {
        this.seamanBookNumber = seamanBookNumber;
    }

    public void setNidicomNumber(final String nidicomNumber) {
        this.nidicomNumber = nidicomNumber;
    }

    public void setIsExpatriate(final String isExpatriate) {
        this.isExpatriate = isExpatriate;
    }

    public void setProposedShipId(final Long proposedShipId) {
        this.proposedShipId = proposedShipId;
    }

    /**
     * doa is stored exactly as passed, with no comparison to the other date fields.
     */
    public void setDoa(final LocalDate doa) {
        this.doa = doa;
    }

    public void setBlackReason(final String blackReason) {
        this.blackReason = blackReason;
    }

    public void setUnapprovelReason(final String unapprovelReason) {
        this.unapprovelReason = unapprovelReason;
    }

    public void setDeptId(final Integer deptId) {
        this.deptId = deptId;
    }

    public void setCrewType(final String crewType) {
        this.crewType = crewType;
    }

    public void setDataSource(final String dataSource) {
        this.dataSource = dataSource;
    }

    public void setLatestPlanDetail(final String latestPlanDetail) {
        this.latestPlanDetail = latestPlanDetail;
    }

    /**
     * Any setter, this one included, changes hashCode. An instance must not be changed while it is
     * a key in a HashMap or an element of a HashSet, or later lookups will fail to find it.
     */
    public void setSysUserId(final Long sysUserId) {
        this.sysUserId = sysUserId;
    }

    /**
     * Compares all 49 declared fields one by one through their getters and returns false at the
     * first mismatch. The order of the checks changes only how soon a mismatch is found, never the
     * result.
     */
    @Override
    public boolean equals(final Object o) {
        // An instance always equals itself, and this shortcut skips all 49 field comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here instead of throwing. A
        // subclass instance passes this test and is then filtered by canEqual.
        if (!(o instanceof CrewSeafarerInfo)) return false;
        final CrewSeafarerInfo other = (CrewSeafarerInfo) o;
        // This asks the other object rather than this one. If a subclass overrides canEqual to
        // accept only its own kind, then a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) return false;
        // Values are read as Object so that the same null-safe test below works for every field
        // type.
        final Object this$compId = this.getCompId();
        final Object other$compId = other.getCompId();
        // When this side is null, the fields match only if the other side is also null. Otherwise
        // the boxed value's own equals decides. For example, compId 5 on this side and null on the
        // other returns false, while null on both sides moves on to the next field.
        if (this$compId == null ? other$compId != null : !this$compId.equals(other$compId)) return false;
        final Object this$crtDutyId = this.getCrtDutyId();
        final Object other$crtDutyId = other.getCrtDutyId();
        if (this$crtDutyId == null ? other$crtDutyId != null : !this$crtDutyId.equals(other$crtDutyId)) return false;
        final Object this$crtLevelId = this.getCrtLevelId();
        final Object other$crtLevelId = other.getCrtLevelId();
        // Boxed Integers are compared with equals, not ==, so two distinct Integer objects that
        // both hold 1000 still match.
        if (this$crtLevelId == null ? other$crtLevelId != null : !this$crtLevelId.equals(other$crtLevelId))
            return false;
        final Object this$nationalId = this.getNationalId();
        final Object other$nationalId = other.getNationalId();
        if (this$nationalId == null ? other$nationalId != null : !this$nationalId.equals(other$nationalId))
            return false;
        final Object this$brithplaceCityId = this.getBrithplaceCityId();
        final Object other$brithplaceCityId = other.getBrithplaceCityId();
        if (this$brithplaceCityId == null ? other$brithplaceCityId != null : !this$brithplaceCityId.equals(other$brithplaceCityId))
            return false;
        final Object this$placeOfOriginCityId = this.getPlaceOfOriginCityId();
        final Object other$placeOfOriginCityId = other.getPlaceOfOriginCityId();
        if (this$placeOfOriginCityId == null ? other$placeOfOriginCityId != null : !this$placeOfOriginCityId.equals(other$placeOfOriginCityId))
            return false;
        final Object this$employmentId = this.getEmploymentId();
        final Object other$employmentId = other.getEmploymentId();
        if (this$employmentId == null ? other$employmentId != null : !this$employmentId.equals(other$employmentId))
            return false;
        final Object this$ownedOutCompId = this.getOwnedOutCompId();
        final Object other$ownedOutCompId = other.getOwnedOutCompId();
        if (this$ownedOutCompId == null ? other$ownedOutCompId != null : !this$ownedOutCompId.equals(other$ownedOutCompId))
            return false;
        // Long fields compare by numeric value. Both sides always have the same declared type, so
        // no Integer and Long mix can occur in these checks.
        final Object this$vesselId = this.getVesselId();
        final Object other$vesselId = other.getVesselId();
        if (this$vesselId == null ? other$vesselId != null : !this$vesselId.equals(other$vesselId)) return false;
        final Object this$onDutyId = this.getOnDutyId();
        final Object other$onDutyId = other.getOnDutyId();
        if (this$onDutyId == null ? other$onDutyId != null : !this$onDutyId.equals(other$onDutyId)) return false;
        final Object this$manningAgent = this.getManningAgent();
        final Object other$manningAgent = other.getManningAgent();
        if (this$manningAgent == null ? other$manningAgent != null : !this$manningAgent.equals(other$manningAgent))
            return false;
        final Object this$basicId = this.getBasicId();
        final Object other$basicId = other.getBasicId();
        if (this$basicId == null ? other$basicId != null : !this$basicId.equals(other$basicId)) return false;
        final Object this$interviewExpectionId = this.getInterviewExpectionId();
        final Object other$interviewExpectionId = other.getInterviewExpectionId();
        // interviewExpectionId, like basicId and serviceId, is a Long id compared by value alone.
        // No related records are loaded or checked.
        if (this$interviewExpectionId == null ? other$interviewExpectionId != null : !this$interviewExpectionId.equals(other$interviewExpectionId))
            return false;
        final Object this$serviceId = this.getServiceId();
        final Object other$serviceId = other.getServiceId();
        if (this$serviceId == null ? other$serviceId != null : !this$serviceId.equals(other$serviceId)) return false;
        final Object this$applyDutyId = this.getApplyDutyId();
        final Object other$applyDutyId = other.getApplyDutyId();
        if (this$applyDutyId == null ? other$applyDutyId != null : !this$applyDutyId.equals(other$applyDutyId))
            return false;
        final Object this$currentVesselId = this.getCurrentVesselId();
        final Object other$currentVesselId = other.getCurrentVesselId();
        // currentVesselId is checked independently of vesselId, so two entities that match in one
        // and differ in the other are unequal.
        if (this$currentVesselId == null ? other$currentVesselId != null : !this$currentVesselId.equals(other$currentVesselId))
            return false;
        final Object this$proposedShipId = this.getProposedShipId();
        final Object other$proposedShipId = other.getProposedShipId();
        if (this$proposedShipId == null ? other$proposedShipId != null : !this$proposedShipId.equals(other$proposedShipId))
            return false;
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) return false;
        // This is the last of the numeric ids. The checks that follow cover String and LocalDate
        // fields.
        final Object this$sysUserId = this.getSysUserId();
        final Object other$sysUserId = other.getSysUserId();
        if (this$sysUserId == null ? other$sysUserId != null : !this$sysUserId.equals(other$sysUserId)) return false;
        // String comparison is exact and case-sensitive, so names that differ only in letter case
        // or a trailing space make the entities unequal.
        final Object this$seafarerName = this.getSeafarerName();
        final Object other$seafarerName = other.getSeafarerName();
        if (this$seafarerName == null ? other$seafarerName != null : !this$seafarerName.equals(other$seafarerName))
            return false;
        final Object this$familyName = this.getFamilyName();
        final Object other$familyName = other.getFamilyName();
        if (this$familyName == null ? other$familyName != null : !this$familyName.equals(other$familyName))
            return false;
        final Object this$givenName = this.getGivenName();
        final Object other$givenName = other.getGivenName();
        if (this$givenName == null ? other$givenName != null : !this$givenName.equals(other$givenName)) return false;
        // LocalDate equality compares the calendar date itself, so two separately parsed dates for
        // the same day match.
        final Object this$birthday = this.getBirthday();
        final Object other$birthday = other.getBirthday();
        if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday)) return false;
        final Object this$enterCompanyDate = this.getEnterCompanyDate();
        final Object other$enterCompanyDate = other.getEnterCompanyDate();
        if (this$enterCompanyDate == null ? other$enterCompanyDate != null : !this$enterCompanyDate.equals(other$enterCompanyDate))
            return false;
        final Object this$brithplaceCityName = this.getBrithplaceCityName();
        final Object other$brithplaceCityName = other.getBrithplaceCityName();
        if (this$brithplaceCityName == null ? other$brithplaceCityName != null : !this$brithplaceCityName.equals(other$brithplaceCityName))
            return false;
        final Object this$placeOfOriginCityName = this.getPlaceOfOriginCityName();
        final Object other$placeOfOriginCityName = other.getPlaceOfOriginCityName();
        if (this$placeOfOriginCityName == null ? other$placeOfOriginCityName != null : !this$placeOfOriginCityName.equals(other$placeOfOriginCityName))
            return false;
        final Object this$maritimeExperienceKey = this.getMaritimeExperienceKey();
        final Object other$maritimeExperienceKey = other.getMaritimeExperienceKey();
        if (this$maritimeExperienceKey == null ? other$maritimeExperienceKey != null : !this$maritimeExperienceKey.equals(other$maritimeExperienceKey))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$vesselKey = this.getVesselKey();
        final Object other$vesselKey = other.getVesselKey();
        if (this$vesselKey == null ? other$vesselKey != null : !this$vesselKey.equals(other$vesselKey)) return false;
        final Object this$statusKey = this.getStatusKey();
        final Object other$statusKey = other.getStatusKey();
        if (this$statusKey == null ? other$statusKey != null : !this$statusKey.equals(other$statusKey)) return false;
        final Object this$onStatusKey = this.getOnStatusKey();
        final Object other$onStatusKey = other.getOnStatusKey();
        if (this$onStatusKey == null ? other$onStatusKey != null : !this$onStatusKey.equals(other$onStatusKey))
            return false;
        final Object this$onBoardDate = this.getOnBoardDate();
        final Object other$onBoardDate = other.getOnBoardDate();
        if (this$onBoardDate == null ? other$onBoardDate != null : !this$onBoardDate.equals(other$onBoardDate))
            return false;
        final Object this$onBoardTime = this.getOnBoardTime();
        final Object other$onBoardTime = other.getOnBoardTime();
        // onBoardTime is compared as text, so "08:00" and "8:00" count as different even if they
        // name the same time of day.
        if (this$onBoardTime == null ? other$onBoardTime != null : !this$onBoardTime.equals(other$onBoardTime))
            return false;
        final Object this$alertDays = this.getAlertDays();
        final Object other$alertDays = other.getAlertDays();
        if (this$alertDays == null ? other$alertDays != null : !this$alertDays.equals(other$alertDays)) return false;
        final Object this$downBoardDate = this.getDownBoardDate();
        final Object other$downBoardDate = other.getDownBoardDate();
        // downBoardDate is compared like every other field, so two rows that differ only in this
        // date are not equal.
        if (this$downBoardDate == null ? other$downBoardDate != null : !this$downBoardDate.equals(other$downBoardDate))
            return false;
        final Object this$seafarerHeadimgAddress = this.getSeafarerHeadimgAddress();
        final Object other$seafarerHeadimgAddress = other.getSeafarerHeadimgAddress();
        if (this$seafarerHeadimgAddress == null ? other$seafarerHeadimgAddress != null : !this$seafarerHeadimgAddress.equals(other$seafarerHeadimgAddress))
            return false;
        final Object this$seafarerNameEn = this.getSeafarerNameEn();
        final Object other$seafarerNameEn = other.getSeafarerNameEn();
        if (this$seafarerNameEn == null ? other$seafarerNameEn != null : !this$seafarerNameEn.equals(other$seafarerNameEn))
            return false;
        final Object this$seafarerNumber = this.getSeafarerNumber();
        final Object other$seafarerNumber = other.getSeafarerNumber();
        if (this$seafarerNumber == null ? other$seafarerNumber != null : !this$seafarerNumber.equals(other$seafarerNumber))
            return false;
        final Object this$autographUrl = this.getAutographUrl();
        final Object other$autographUrl = other.getAutographUrl();
        if (this$autographUrl == null ? other$autographUrl != null : !this$autographUrl.equals(other$autographUrl))
            return false;
        final Object this$ismTraining = this.getIsmTraining();
        final Object other$ismTraining = other.getIsmTraining();
        if (this$ismTraining == null ? other$ismTraining != null : !this$ismTraining.equals(other$ismTraining))
            return false;
        final Object this$seamanBookNumber = this.getSeamanBookNumber();
        final Object other$seamanBookNumber = other.getSeamanBookNumber();
        if (this$seamanBookNumber == null ? other$seamanBookNumber != null : !this$seamanBookNumber.equals(other$seamanBookNumber))
            return false;
        final Object this$nidicomNumber = this.getNidicomNumber();
        final Object other$nidicomNumber = other.getNidicomNumber();
        if (this$nidicomNumber == null ? other$nidicomNumber != null : !this$nidicomNumber.equals(other$nidicomNumber))
            return false;
        final Object this$isExpatriate = this.getIsExpatriate();
        final Object other$isExpatriate = other.getIsExpatriate();
        if (this$isExpatriate == null ? other$isExpatriate != null : !this$isExpatriate.equals(other$isExpatriate))
            return false;
        // doa is a LocalDate and is compared by calendar date, like birthday.
        final Object this$doa = this.getDoa();
        final Object other$doa = other.getDoa();
        if (this$doa == null ? other$doa != null : !this$doa.equals(other$doa)) return false;
        final Object this$blackReason = this.getBlackReason();
        final Object other$blackReason = other.getBlackReason();
        if (this$blackReason == null ? other$blackReason != null : !this$blackReason.equals(other$blackReason))
            return false;
        final Object this$unapprovelReason = this.getUnapprovelReason();
        final Object other$unapprovelReason = other.getUnapprovelReason();
        if (this$unapprovelReason == null ? other$unapprovelReason != null : !this$unapprovelReason.equals(other$unapprovelReason))
            return false;
        final Object this$crewType = this.getCrewType();
        final Object other$crewType = other.getCrewType();
        // crewType and dataSource are plain strings compared exactly, like the status keys.
        if (this$crewType == null ? other$crewType != null : !this$crewType.equals(other$crewType)) return false;
        final Object this$dataSource = this.getDataSource();
        final Object other$dataSource = other.getDataSource();
        if (this$dataSource == null ? other$dataSource != null : !this$dataSource.equals(other$dataSource))
            return false;
        final Object this$latestPlanDetail = this.getLatestPlanDetail();
        final Object other$latestPlanDetail = other.getLatestPlanDetail();
        // latestPlanDetail is compared only after the other 48 fields have all matched, so an
        // earlier mismatch ends the method before this check.
        if (this$latestPlanDetail == null ? other$latestPlanDetail != null : !this$latestPlanDetail.equals(other$latestPlanDetail))
            return false;
        // Reached only when all 49 fields matched, each pair being either both null or equal.
        return true;
    }

    /**
     * Gives equals its symmetry check. It accepts any CrewSeafarerInfo, subclasses included, so a
     * subclass with extra state should override it to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrewSeafarerInfo;
    }

    /**
     * Combines the same 49 fields that equals compares, so equal instances always produce equal
     * hashes, as hash-based collections require. The reverse does not hold, since different field
     * values can collide.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash, so field
        // order affects the result. A null field adds the constant 43 in place of a hash.
        final int PRIME = 59;
        // Starting from 1 rather than 0 keeps a leading field whose hash is 0 from leaving the
        // result at 0.
        int result = 1;
        final Object $compId = this.getCompId();
        // Worked example: a compId of 5L hashes to 5, so the result becomes 1 * 59 + 5 = 64. If
        // crtDutyId is then null, the next step gives 64 * 59 + 43 = 3819.
        result = result * PRIME + ($compId == null ? 43 : $compId.hashCode());
        final Object $crtDutyId = this.getCrtDutyId();
        // Integer.hashCode is the int value itself, so a crtDutyId of 3 adds exactly 3 at this
        // step.
        result = result * PRIME + ($crtDutyId == null ? 43 : $crtDutyId.hashCode());
        final Object $crtLevelId = this.getCrtLevelId();
        result = result * PRIME + ($crtLevelId == null ? 43 : $crtLevelId.hashCode());
        final Object $nationalId = this.getNationalId();
        result = result * PRIME + ($nationalId == null ? 43 : $nationalId.hashCode());
        final Object $brithplaceCityId = this.getBrithplaceCityId();
        result = result * PRIME + ($brithplaceCityId == null ? 43 : $brithplaceCityId.hashCode());
        final Object $placeOfOriginCityId = this.getPlaceOfOriginCityId();
        result = result * PRIME + ($placeOfOriginCityId == null ? 43 : $placeOfOriginCityId.hashCode());
        final Object $employmentId = this.getEmploymentId();
        result = result * PRIME + ($employmentId == null ? 43 : $employmentId.hashCode());
        final Object $ownedOutCompId = this.getOwnedOutCompId();
        result = result * PRIME + ($ownedOutCompId == null ? 43 : $ownedOutCompId.hashCode());
        final Object $vesselId = this.getVesselId();
        result = result * PRIME + ($vesselId == null ? 43 : $vesselId.hashCode());
        final Object $onDutyId = this.getOnDutyId();
        result = result * PRIME + ($onDutyId == null ? 43 : $onDutyId.hashCode());
        final Object $manningAgent = this.getManningAgent();
        result = result * PRIME + ($manningAgent == null ? 43 : $manningAgent.hashCode());
        final Object $basicId = this.getBasicId();
        result = result * PRIME + ($basicId == null ? 43 : $basicId.hashCode());
        final Object $interviewExpectionId = this.getInterviewExpectionId();
        result = result * PRIME + ($interviewExpectionId == null ? 43 : $interviewExpectionId.hashCode());
        final Object $serviceId = this.getServiceId();
        result = result * PRIME + ($serviceId == null ? 43 : $serviceId.hashCode());
        final Object $applyDutyId = this.getApplyDutyId();
        result = result * PRIME + ($applyDutyId == null ? 43 : $applyDutyId.hashCode());
        final Object $currentVesselId = this.getCurrentVesselId();
        result = result * PRIME + ($currentVesselId == null ? 43 : $currentVesselId.hashCode());
        final Object $proposedShipId = this.getProposedShipId();
        result = result * PRIME + ($proposedShipId == null ? 43 : $proposedShipId.hashCode());
        final Object $deptId = this.getDeptId();
        result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
        // Long.hashCode folds the upper and lower 32 bits together with exclusive or, so ids
        // beyond the int range still affect the result.
        final Object $sysUserId = this.getSysUserId();
        result = result * PRIME + ($sysUserId == null ? 43 : $sysUserId.hashCode());
        // A String's hash depends only on its characters, so names that are equal under equals add
        // the same value here.
        final Object $seafarerName = this.getSeafarerName();
        result = result * PRIME + ($seafarerName == null ? 43 : $seafarerName.hashCode());
        final Object $familyName = this.getFamilyName();
        result = result * PRIME + ($familyName == null ? 43 : $familyName.hashCode());
        final Object $givenName = this.getGivenName();
        result = result * PRIME + ($givenName == null ? 43 : $givenName.hashCode());
        // LocalDate hashes from its year, month and day, which agrees with its equals.
        final Object $birthday = this.getBirthday();
        result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
        final Object $enterCompanyDate = this.getEnterCompanyDate();
        result = result * PRIME + ($enterCompanyDate == null ? 43 : $enterCompanyDate.hashCode());
        final Object $brithplaceCityName = this.getBrithplaceCityName();
        result = result * PRIME + ($brithplaceCityName == null ? 43 : $brithplaceCityName.hashCode());
        final Object $placeOfOriginCityName = this.getPlaceOfOriginCityName();
        result = result * PRIME + ($placeOfOriginCityName == null ? 43 : $placeOfOriginCityName.hashCode());
        final Object $maritimeExperienceKey = this.getMaritimeExperienceKey();
        result = result * PRIME + ($maritimeExperienceKey == null ? 43 : $maritimeExperienceKey.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $vesselKey = this.getVesselKey();
        result = result * PRIME + ($vesselKey == null ? 43 : $vesselKey.hashCode());
        final Object $statusKey = this.getStatusKey();
        result = result * PRIME + ($statusKey == null ? 43 : $statusKey.hashCode());
        final Object $onStatusKey = this.getOnStatusKey();
        result = result * PRIME + ($onStatusKey == null ? 43 : $onStatusKey.hashCode());
        final Object $onBoardDate = this.getOnBoardDate();
        // onBoardDate and onBoardTime each contribute separately, so the same date paired with
        // differently written time text gives a different hash.
        result = result * PRIME + ($onBoardDate == null ? 43 : $onBoardDate.hashCode());
        final Object $onBoardTime = this.getOnBoardTime();
        result = result * PRIME + ($onBoardTime == null ? 43 : $onBoardTime.hashCode());
        final Object $alertDays = this.getAlertDays();
        result = result * PRIME + ($alertDays == null ? 43 : $alertDays.hashCode());
        final Object $downBoardDate = this.getDownBoardDate();
        result = result * PRIME + ($downBoardDate == null ? 43 : $downBoardDate.hashCode());
        final Object $seafarerHeadimgAddress = this.getSeafarerHeadimgAddress();
        result = result * PRIME + ($seafarerHeadimgAddress == null ? 43 : $seafarerHeadimgAddress.hashCode());
        final Object $seafarerNameEn = this.getSeafarerNameEn();
        result = result * PRIME + ($seafarerNameEn == null ? 43 : $seafarerNameEn.hashCode());
        final Object $seafarerNumber = this.getSeafarerNumber();
        result = result * PRIME + ($seafarerNumber == null ? 43 : $seafarerNumber.hashCode());
        final Object $autographUrl = this.getAutographUrl();
        result = result * PRIME + ($autographUrl == null ? 43 : $autographUrl.hashCode());
        final Object $ismTraining = this.getIsmTraining();
        result = result * PRIME + ($ismTraining == null ? 43 : $ismTraining.hashCode());
        final Object $seamanBookNumber = this.getSeamanBookNumber();
        result = result * PRIME + ($seamanBookNumber == null ? 43 : $seamanBookNumber.hashCode());
        final Object $nidicomNumber = this.getNidicomNumber();
        result = result * PRIME + ($nidicomNumber == null ? 43 : $nidicomNumber.hashCode());
        final Object $isExpatriate = this.getIsExpatriate();
        result = result * PRIME + ($isExpatriate == null ? 43 : $isExpatriate.hashCode());
        final Object $doa = this.getDoa();
        result = result * PRIME + ($doa == null ? 43 : $doa.hashCode());
        final Object $blackReason = this.getBlackReason();
        result = result * PRIME + ($blackReason == null ? 43 : $blackReason.hashCode());
        final Object $unapprovelReason = this.getUnapprovelReason();
        result = result * PRIME + ($unapprovelReason == null ? 43 : $unapprovelReason.hashCode());
        final Object $crewType = this.getCrewType();
        result = result * PRIME + ($crewType == null ? 43 : $crewType.hashCode());
        final Object $dataSource = this.getDataSource();
        result = result * PRIME + ($dataSource == null ? 43 : $dataSource.hashCode());
        final Object $latestPlanDetail = this.getLatestPlanDetail();
        // This is the last of the 49 fields. Any field added to the class must be added both here
        // and in equals, so that equal objects still hash alike.
        result = result * PRIME + ($latestPlanDetail == null ? 43 : $latestPlanDetail.hashCode());
        // int arithmetic wraps on overflow without error, so the result can be any int, negative
        // values included. Only its consistency with equals matters.
        return result;
    }
}
