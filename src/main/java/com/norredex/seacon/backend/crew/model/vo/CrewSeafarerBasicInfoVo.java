/*
 * Holds one seafarer's profile values as plain mutable JavaBean fields, read and written only
 * through matching get and set pairs that do no conversion or validation. Body measurements and
 * sizes are kept as free-text Strings, dictionary-style choices as String keys, calendar days as
 * LocalDate and audit stamps as LocalDateTime. Each accessor pair is independent, so no field is
 * derived from another and an instance can be filled in any order.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 海员基础信息对象
 */
public class CrewSeafarerBasicInfoVo implements Serializable {

    /**
     * Pins the serialization version so instances written with this class stay readable after
     * compatible edits such as adding a field, which then deserializes as null; changing the
     * number makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 国籍
     */
    private String nation;

    /**
     * 政治面貌key
     */
    private String politicalKey;

    /**
     * 身份证号
     */
    private String seafarerIdNo;

    /**
     * 护照号
     */
    private String passportNo;

    /**
     * 婚姻状态key
     */
    private String marriageStatusKey;

    /**
     * 体检结果
     */
    private String healthy;

    /**
     * 性别key
     */
    private String seafarerSexKey;

    /**
     * 腰围
     */
    private String waistline;

    /**
     * 身高
     */
    private String height;

    /**
     * 血型key
     */
    private String bloodKey;

    /**
     * 体重
     */
    private String weight;

    /**
     * 服装尺码
     */
    private String suitSize;

    /**
     * 鞋码
     */
    private String shoeSize;

    /**
     * 海员类型key
     */
    private String seafarerTypeKey;

    /**
     * 遣送城市
     */
    private String repatriateCity;

    /**
     * 从事海上工作日期
     */
    private LocalDate beginWorkDate;

    /**
     * 其他电话
     */
    private String otherTel;

    /**
     * 邮箱
     */
    private String email;

    /**
     * QQ/微信
     */
    private String qqWechat;

    /**
     * 邮政编码
     */
    private String postCode;

    /**
     * 现居地址
     */
    private String currentAddress;

    /**
     * 家庭地址英文
     */
    private String homeAddressEn;

    /**
     * 户籍地
     */
    private String censusRegister;

    /**
     * 联系备注
     */
    private String liaisonRemark;

    /**
     * 家庭地址
     */
    private String homeAddress;

    /**
     * 手机区域码
     */
    private String mobileAreaCode;

    /**
     * 手机号
     */
    private String mobilePhone;

    /**
     * 毕业学校
     */
    private String school;

    /**
     * 毕业地点
     */
    private String schoolPlace;

    /**
     * 学校性质key
     */
    private String schoolNatureKey;

    /**
     * 文化程度key
     */
    private String educationKey;

    /**
     * 学历证号
     */
    private String educationCertNo;

    /**
     * 入学时间
     */
    private LocalDate enrollmentDate;

    /**
     * 毕业时间
     */
    private LocalDate graduationDate;

    /**
     * 所学专业
     */
    private String major;

    /**
     * 职称
     */
    private String jobTitle;

    /**
     * 二学历key
     */
    private String secondEducationKey;

    /**
     * 二学历证号
     */
    private String secondEducationCertNo;

    /**
     * 英语水平
     */
    private String englishLevel;

    /**
     * 社保账号
     */
    private String socialSecurityNo;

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
     * 删除状态，1删除；0未删除;
     */
    private Integer isDeleted;


    /**
     * Returns null until setId is called; the class overrides neither equals nor hashCode, so two
     * instances with the same id still compare as different objects.
     */
    public Long getId() {
        return id;
    }

    public String getNation() {
        return nation;
    }

    public String getPoliticalKey() {
        return politicalKey;
    }

    public String getSeafarerIdNo() {
        return seafarerIdNo;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getMarriageStatusKey() {
        return marriageStatusKey;
    }

    public String getHealthy() {
        return healthy;
    }

    public String getSeafarerSexKey() {
        return seafarerSexKey;
    }

    /**
     * Waistline, height and weight are returned as stored text, with no unit or number parsing, so
     * a value such as "175" must be parsed by the caller before any arithmetic.
     */
    public String getWaistline() {
        return waistline;
    }

    public String getHeight() {
        return height;
    }

    public String getBloodKey() {
        return bloodKey;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Sizes come back as text, which keeps labels and numbers alike, for example both "XL" and
     * "42", without conversion.
     */
    public String getSuitSize() {
        return suitSize;
    }

    public String getShoeSize() {
        return shoeSize;
    }

    /**
     * Like the other key getters this returns the stored key string itself, not a display label;
     * turning it into readable text is left to whoever reads it.
     */
    public String getSeafarerTypeKey() {
        return seafarerTypeKey;
    }

    public String getRepatriateCity() {
        return repatriateCity;
    }

    /**
     * A LocalDate carries no time or zone, so the value stays the same calendar day whichever
     * server time zone reads it.
     */
    public LocalDate getBeginWorkDate() {
        return beginWorkDate;
    }

    public String getOtherTel() {
        return otherTel;
    }

    public String getEmail() {
        return email;
    }

    public String getQqWechat() {
        return qqWechat;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getHomeAddressEn() {
        return homeAddressEn;
    }

    public String getCensusRegister() {
        return censusRegister;
    }

    public String getLiaisonRemark() {
        return liaisonRemark;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    /**
     * The area code and the number from getMobilePhone are separate fields; nothing here joins
     * them, so a caller needing one full number must combine the two.
     */
    public String getMobileAreaCode() {
        return mobileAreaCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolPlace() {
        return schoolPlace;
    }

    public String getSchoolNatureKey() {
        return schoolNatureKey;
    }

    public String getEducationKey() {
        return educationKey;
    }

    public String getEducationCertNo() {
        return educationCertNo;
    }

    /**
     * Enrollment and graduation dates are independent fields, so a caller may get one set and the
     * other null.
     */
    public LocalDate getEnrollmentDate() {
        return enrollmentDate;
    }

    public LocalDate getGraduationDate() {
        return graduationDate;
    }

    public String getMajor() {
        return major;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getSecondEducationKey() {
        return secondEducationKey;
    }

    public String getSecondEducationCertNo() {
        return secondEducationCertNo;
    }

    public String getEnglishLevel() {
        return englishLevel;
    }

    public String getSocialSecurityNo() {
        return socialSecurityNo;
    }

    /**
     * The audit stamps are LocalDateTime without a zone; the class only carries whatever values
     * were set and fills none of them itself.
     */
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
     * Returns a boxed Integer that is null when never set, so unboxing it, for example by
     * comparing with an int literal, throws NullPointerException in that case; JavaBeans naming
     * makes the property name isDeleted.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    /**
     * Every setter stores the argument as given, null included, with no check or copy, and returns
     * void, so calls cannot be chained.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPoliticalKey(String politicalKey) {
        this.politicalKey = politicalKey;
    }

    /**
     * Identity and passport numbers are stored exactly as passed, with no trimming or case change.
     */
    public void setSeafarerIdNo(String seafarerIdNo) {
        this.seafarerIdNo = seafarerIdNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setMarriageStatusKey(String marriageStatusKey) {
        this.marriageStatusKey = marriageStatusKey;
    }

    public void setHealthy(String healthy) {
        this.healthy = healthy;
    }

    public void setSeafarerSexKey(String seafarerSexKey) {
        this.seafarerSexKey = seafarerSexKey;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    /**
     * Accepts any text, including an empty string, since nothing parses the value on the way in.
     */
    public void setHeight(String height) {
        this.height = height;
    }

    public void setBloodKey(String bloodKey) {
        this.bloodKey = bloodKey;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSuitSize(String suitSize) {
        this.suitSize = suitSize;
    }

    public void setShoeSize(String shoeSize) {
        this.shoeSize = shoeSize;
    }

    public void setSeafarerTypeKey(String seafarerTypeKey) {
        this.seafarerTypeKey = seafarerTypeKey;
    }

    public void setRepatriateCity(String repatriateCity) {
        this.repatriateCity = repatriateCity;
    }

    public void setBeginWorkDate(LocalDate beginWorkDate) {
        this.beginWorkDate = beginWorkDate;
    }

    public void setOtherTel(String otherTel) {
        this.otherTel = otherTel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * One field serves both contact handles, so the stored value alone does not say which service
     * it belongs to.
     */
    public void setQqWechat(String qqWechat) {
        this.qqWechat = qqWechat;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setHomeAddressEn(String homeAddressEn) {
        this.homeAddressEn = homeAddressEn;
    }

    public void setCensusRegister(String censusRegister) {
        this.censusRegister = censusRegister;
    }

    public void setLiaisonRemark(String liaisonRemark) {
        this.liaisonRemark = liaisonRemark;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setMobileAreaCode(String mobileAreaCode) {
        this.mobileAreaCode = mobileAreaCode;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchoolPlace(String schoolPlace) {
        this.schoolPlace = schoolPlace;
    }

    public void setSchoolNatureKey(String schoolNatureKey) {
        this.schoolNatureKey = schoolNatureKey;
    }

    public void setEducationKey(String educationKey) {
        this.educationKey = educationKey;
    }

    public void setEducationCertNo(String educationCertNo) {
        this.educationCertNo = educationCertNo;
    }

    public void setEnrollmentDate(LocalDate enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
    }

    /**
     * Stores the date without comparing it to the enrollment date, so any ordering between the two
     * is up to callers.
     */
    public void setGraduationDate(LocalDate graduationDate) {
        this.graduationDate = graduationDate;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setSecondEducationKey(String secondEducationKey) {
        this.secondEducationKey = secondEducationKey;
    }

    public void setSecondEducationCertNo(String secondEducationCertNo) {
        this.secondEducationCertNo = secondEducationCertNo;
    }

    public void setEnglishLevel(String englishLevel) {
        this.englishLevel = englishLevel;
    }

    public void setSocialSecurityNo(String socialSecurityNo) {
        this.socialSecurityNo = socialSecurityNo;
    }

    /**
     * Nothing sets createTime or updateTime automatically; whoever builds the object must supply
     * both stamps and the matching createBy and updateBy names.
     */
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
     * Accepts any Integer, not just the two documented states, and null, which returns the flag to
     * its unset state.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
