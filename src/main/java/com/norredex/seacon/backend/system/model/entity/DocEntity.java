/*
 * Holds one row of the sys_doc table as a mutable bean: three company names, three manager ids and
 * a dpa id, each read and written through a plain getter and setter. Equality, hashing and the
 * debug text are all built from these seven fields alone and never call into BaseEntity.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;

/**
 * Binds the class to sys_doc for MyBatis-Plus mappers; fields without an annotation take their
 * column names from the mapper's default naming.
 */
@TableName("sys_doc")
public class DocEntity extends BaseEntity {
    private String companyNameCn;
    private String companyNameEn;
    private String companyNameShort;
    /**
     * The manager ids are Integer wrappers, so null means "not set", and equals and hashCode treat
     * null as a value of its own.
     */
    private Integer generalManagerId;
    private Integer technicalManagerId;
    private Integer marineManagerId;
    /**
     * The column name is pinned explicitly, so renaming the field leaves the mapped column
     * unchanged. The field is a primitive int that cannot hold null; a new instance starts at 0,
     * and 0 is what equals and hashCode see when it is unset.
     */
    @TableField("dpa_id")
    private int dpaId;

    public String getCompanyNameCn() {
        return companyNameCn;
    }
    public String getCompanyNameEn() {
        return companyNameEn;
    }
    public String getCompanyNameShort() {
        return companyNameShort;
    }

    public Integer getGeneralManagerId() {
        return generalManagerId;
    }

    public Integer getTechnicalManagerId() {
        return technicalManagerId;
    }

    public Integer getMarineManagerId() {
        return marineManagerId;
    }

    public int getDpaId() {
        return dpaId;
    }

    public void setCompanyNameCn(String companyNameCn) {
        this.companyNameCn = companyNameCn;
    }

    public void setCompanyNameEn(String companyNameEn) {
        this.companyNameEn = companyNameEn;
    }

    public void setCompanyNameShort(String companyNameShort) {
        this.companyNameShort = companyNameShort;
    }

    public void setGeneralManagerId(Integer generalManagerId) {
        this.generalManagerId = generalManagerId;
    }

    public void setTechnicalManagerId(Integer technicalManagerId) {
        this.technicalManagerId = technicalManagerId;
    }

    public void setMarineManagerId(Integer marineManagerId) {
        this.marineManagerId = marineManagerId;
    }

    public void setDpaId(int dpaId) {
        this.dpaId = dpaId;
    }

    /**
     * Value equality over the seven declared fields. The dpa id is compared with != because it is
     * primitive. Each wrapper or string goes through a null-safe check: two nulls match, and one
     * null against a value does not. super.equals is never called, so inherited state plays no
     * part.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DocEntity)) return false;
        final DocEntity other = (DocEntity) o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse the
        // match, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        if (this.getDpaId() != other.getDpaId()) return false;
        final Object this$generalManagerId = this.getGeneralManagerId();
        final Object other$generalManagerId = other.getGeneralManagerId();
        if (this$generalManagerId == null ? other$generalManagerId != null : !this$generalManagerId.equals(other$generalManagerId))
            return false;
        final Object this$technicalManagerId = this.getTechnicalManagerId();
        final Object other$technicalManagerId = other.getTechnicalManagerId();
        if (this$technicalManagerId == null ? other$technicalManagerId != null : !this$technicalManagerId.equals(other$technicalManagerId))
            return false;
        final Object this$marineManagerId = this.getMarineManagerId();
        final Object other$marineManagerId = other.getMarineManagerId();
        if (this$marineManagerId == null ? other$marineManagerId != null : !this$marineManagerId.equals(other$marineManagerId))
            return false;
        final Object this$companyNameCn = this.getCompanyNameCn();
        final Object other$companyNameCn = other.getCompanyNameCn();
        if (this$companyNameCn == null ? other$companyNameCn != null : !this$companyNameCn.equals(other$companyNameCn))
            return false;
        final Object this$companyNameEn = this.getCompanyNameEn();
        final Object other$companyNameEn = other.getCompanyNameEn();
        if (this$companyNameEn == null ? other$companyNameEn != null : !this$companyNameEn.equals(other$companyNameEn))
            return false;
        final Object this$companyNameShort = this.getCompanyNameShort();
        final Object other$companyNameShort = other.getCompanyNameShort();
        if (this$companyNameShort == null ? other$companyNameShort != null : !this$companyNameShort.equals(other$companyNameShort))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DocEntity;
    }

    /**
     * Folds in the same fields as equals, so equal instances always hash alike. Each step
     * multiplies by 59 and adds the field's hash, or 43 for null, and int overflow wraps silently.
     * With dpaId 0 and all else null: 1*59+0 = 59, then 59*59+43 = 3524, then 3524*59+43 = 207959,
     * then 12269624, and so on.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getDpaId();
        final Object $generalManagerId = this.getGeneralManagerId();
        result = result * PRIME + ($generalManagerId == null ? 43 : $generalManagerId.hashCode());
        final Object $technicalManagerId = this.getTechnicalManagerId();
        result = result * PRIME + ($technicalManagerId == null ? 43 : $technicalManagerId.hashCode());
        final Object $marineManagerId = this.getMarineManagerId();
        result = result * PRIME + ($marineManagerId == null ? 43 : $marineManagerId.hashCode());
        final Object $companyNameCn = this.getCompanyNameCn();
        result = result * PRIME + ($companyNameCn == null ? 43 : $companyNameCn.hashCode());
        final Object $companyNameEn = this.getCompanyNameEn();
        result = result * PRIME + ($companyNameEn == null ? 43 : $companyNameEn.hashCode());
        final Object $companyNameShort = this.getCompanyNameShort();
        result = result * PRIME + ($companyNameShort == null ? 43 : $companyNameShort.hashCode());
        return result;
    }

    /**
     * Lists every field in declaration order; null fields print as "null".
     */
    @Override
    public String toString() {
        return "DocEntity(companyNameCn=" + this.getCompanyNameCn() + ", companyNameEn=" + this.getCompanyNameEn() + ", companyNameShort=" + this.getCompanyNameShort() + ", generalManagerId=" + this.getGeneralManagerId() + ", technicalManagerId=" + this.getTechnicalManagerId() + ", marineManagerId=" + this.getMarineManagerId() + ", dpaId=" + this.getDpaId() + ")";
    }
}
