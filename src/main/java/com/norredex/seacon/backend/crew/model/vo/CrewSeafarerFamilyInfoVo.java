/*
 * Describes one family member of a seafarer, tied to that seafarer by seafarerId, with name,
 * identity number, birthday, workplace, phone and address plus audit fields. Values are plain
 * fields read and written through independent get and set pairs with no checks.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 海员家庭成员信息对象
 */
public class CrewSeafarerFamilyInfoVo implements Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable after compatible field additions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 海员id
     */
    private Long seafarerId;

    /**
     * 与海员关系:father爸爸,mother妈妈
     */
    private String parentageKey;

    /**
     * 家庭成员-姓名
     */
    private String memberName;

    /**
     * 关系
     */
    private String relations;

    /**
     * 证件号
     */
    private String memberIdNo;

    /**
     * 出生年月
     */
    private LocalDate birthday;

    /**
     * 工作单位
     */
    private String occupation;

    /**
     * 手机号
     */
    private String callPhone;

    /**
     * 联系地址
     */
    private String contactAddress;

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


    public Long getId() {
        return id;
    }

    public Long getSeafarerId() {
        return seafarerId;
    }

    /**
     * parentageKey and relations are separate fields; setting one never updates the other, so they
     * may hold different or missing values.
     */
    public String getParentageKey() {
        return parentageKey;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getRelations() {
        return relations;
    }

    public String getMemberIdNo() {
        return memberIdNo;
    }

    /**
     * Returns a full LocalDate even though the field is described as year and month, so the day
     * part is whatever the writer chose.
     */
    public LocalDate getBirthday() {
        return birthday;
    }

    public String getOccupation() {
        return occupation;
    }

    /**
     * The phone number is plain text with no area code field of its own, unlike the seafarer's
     * mobile fields.
     */
    public String getCallPhone() {
        return callPhone;
    }

    public String getContactAddress() {
        return contactAddress;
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
     * Null when unset, so unboxing to int without a null check throws NullPointerException.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the link as given; nothing here checks that a seafarer with this id exists.
     */
    public void setSeafarerId(Long seafarerId) {
        this.seafarerId = seafarerId;
    }

    /**
     * Accepts any string, not only the two keys named in the field comment.
     */
    public void setParentageKey(String parentageKey) {
        this.parentageKey = parentageKey;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setRelations(String relations) {
        this.relations = relations;
    }

    public void setMemberIdNo(String memberIdNo) {
        this.memberIdNo = memberIdNo;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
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
     * Accepts null as well as values other than 1 and 0.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
