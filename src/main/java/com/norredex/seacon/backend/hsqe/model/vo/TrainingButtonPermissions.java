/*
 * Carries five Integer flags, one per action button named in the field comments. Every flag starts
 * at 0, so a freshly built object has no null field. The class gives no meaning to any value and
 * only stores what the setters pass in. Equality, hashing and printing cover all five flags.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

/**
 * 按钮权限
 */
public class TrainingButtonPermissions {
    //保存按鈕
    private Integer saveDate = 0;
    //提交按鈕
    private Integer submit = 0;
    //批准按鈕
    private Integer approve = 0;
    //拒绝按鈕
    private Integer reject = 0;
    //导出按鈕
    private Integer export = 0;

    public Integer getSaveDate() {
        return saveDate;
    }

    public Integer getSubmit() {
        return submit;
    }

    public Integer getApprove() {
        return approve;
    }

    public Integer getReject() {
        return reject;
    }

    public Integer getExport() {
        return export;
    }

    /**
     * Each setter accepts null, which replaces the default 0. Equals and hashCode treat null apart
     * from 0, so a null flag and a 0 flag make two objects unequal.
     */
    public void setSaveDate(Integer saveDate) {
        this.saveDate = saveDate;
    }

    public void setSubmit(Integer submit) {
        this.submit = submit;
    }

    public void setApprove(Integer approve) {
        this.approve = approve;
    }

    public void setReject(Integer reject) {
        this.reject = reject;
    }

    public void setExport(Integer export) {
        this.export = export;
    }

    /**
     * Compares the five flags with null-safe Integer.equals, so the result depends on the numeric
     * values and not on whether the Integer objects are the same instance.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TrainingButtonPermissions)) return false;
        final TrainingButtonPermissions other = (TrainingButtonPermissions) o;
        if (!other.canEqual(this)) return false;
        final Object this$saveDate = this.getSaveDate();
        final Object other$saveDate = other.getSaveDate();
        if (this$saveDate == null ? other$saveDate != null : !this$saveDate.equals(other$saveDate)) return false;
        final Object this$submit = this.getSubmit();
        final Object other$submit = other.getSubmit();
        if (this$submit == null ? other$submit != null : !this$submit.equals(other$submit)) return false;
        final Object this$approve = this.getApprove();
        final Object other$approve = other.getApprove();
        if (this$approve == null ? other$approve != null : !this$approve.equals(other$approve)) return false;
        final Object this$reject = this.getReject();
        final Object other$reject = other.getReject();
        if (this$reject == null ? other$reject != null : !this$reject.equals(other$reject)) return false;
        final Object this$export = this.getExport();
        final Object other$export = other.getExport();
        if (this$export == null ? other$export != null : !this$export.equals(other$export)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TrainingButtonPermissions;
    }

    /**
     * With all five flags at their default 0, each Integer hashes to 0, so the result is 59^5. The
     * steps run 1*59 = 59, then 3481, 205379, 12117361 and finally 714924299.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $saveDate = this.getSaveDate();
        result = result * PRIME + ($saveDate == null ? 43 : $saveDate.hashCode());
        final Object $submit = this.getSubmit();
        result = result * PRIME + ($submit == null ? 43 : $submit.hashCode());
        final Object $approve = this.getApprove();
        result = result * PRIME + ($approve == null ? 43 : $approve.hashCode());
        final Object $reject = this.getReject();
        result = result * PRIME + ($reject == null ? 43 : $reject.hashCode());
        final Object $export = this.getExport();
        result = result * PRIME + ($export == null ? 43 : $export.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TrainingButtonPermissions(saveDate=" + this.getSaveDate() + ", submit=" + this.getSubmit() + ", approve=" + this.getApprove() + ", reject=" + this.getReject() + ", export=" + this.getExport() + ")";
    }
}
