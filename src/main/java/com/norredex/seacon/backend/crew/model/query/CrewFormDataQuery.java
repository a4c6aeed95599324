/*
 * Holds filter values for form data records: content and ordering fields plus audit fields, each
 * with a plain getter and setter on top of BaseQueryParams. Nothing here validates, trims or
 * defaults a value, so every field is null until set, and a set value is returned exactly as it
 * was stored.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDateTime;

/**
 * 船员表单数据查询参数
 *
 */
public class CrewFormDataQuery extends BaseQueryParams {
    /**
     * Serialization version used when instances are serialized; changing it makes earlier
     * serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键ID
     */
    private Long id;

    /**
     * Free text; no set of allowed categories is enforced here.
     */
    private String shipCategory;
    /**
     * 所属模块
     */
    private String module;
    /**
     * 船员岗位
     */
    private String rank;
    /**
     * 中文内容
     */
    private String contentCn;
    /**
     * 英文内容
     */
    private String contentEn;
    /**
     * 排序
     */
    private Integer sort;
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
     * 是否删除
     */
    private Integer isDeleted;

    public Long getId() {
        return id;
    }

    public String getShipCategory() {
        return shipCategory;
    }

    public String getModule() {
        return module;
    }

    public String getRank() {
        return rank;
    }

    public String getContentCn() {
        return contentCn;
    }

    public String getContentEn() {
        return contentEn;
    }

    public Integer getSort() {
        return sort;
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
     * Returns a boxed Integer, so a caller that unboxes it must check for null first.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setShipCategory(String shipCategory) {
        this.shipCategory = shipCategory;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setContentCn(String contentCn) {
        this.contentCn = contentCn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Stores the given time as is; no clock is read here, so the value is whatever the caller
     * supplies.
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
     * Accepts any Integer, including null; no flag values are checked.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
