/*
 * Extends CrewSeafarerInfoVo with its own rank code and rank names, and overrides the inherited
 * rank-name accessors so they read and write the fields declared here. Equality, hashing and
 * toString look only at these three rank fields and never call the superclass versions. As a
 * result, any inherited data is ignored by all three.
 */
package com.norredex.seacon.backend.crew.model.vo;

public class OnBoardInfoVo extends CrewSeafarerInfoVo {
    //  岗位code
    private String rankCode;
    //  岗位中文名称
    private String rankName;
    //  岗位后缩写英文
    private String rankNameEn;

    public String getRankCode() {
        return this.rankCode;
    }

    @Override
    public String getRankName() {
        return this.rankName;
    }

    @Override
    public String getRankNameEn() {
        return this.rankNameEn;
    }

    public void setRankCode(String rankCode) {
        this.rankCode = rankCode;
    }

    /**
     * Writes only this class's field and does not call the superclass setter, so calls made
     * through a CrewSeafarerInfoVo reference also land here and skip whatever the superclass
     * version does.
     */
    @Override
    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    @Override
    public void setRankNameEn(String rankNameEn) {
        this.rankNameEn = rankNameEn;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OnBoardInfoVo)) return false;
        final OnBoardInfoVo other = (OnBoardInfoVo) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps the check
        // symmetric when the other object is a subclass instance.
        if (!other.canEqual(this)) return false;
        final Object this$rankCode = this.getRankCode();
        final Object other$rankCode = other.getRankCode();
        // Null-safe comparison: two nulls match, but a null against a value does not.
        if (this$rankCode == null ? other$rankCode != null : !this$rankCode.equals(other$rankCode)) return false;
        final Object this$rankName = this.getRankName();
        final Object other$rankName = other.getRankName();
        if (this$rankName == null ? other$rankName != null : !this$rankName.equals(other$rankName)) return false;
        final Object this$rankNameEn = this.getRankNameEn();
        final Object other$rankNameEn = other.getRankNameEn();
        if (this$rankNameEn == null ? other$rankNameEn != null : !this$rankNameEn.equals(other$rankNameEn))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OnBoardInfoVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $rankCode = this.getRankCode();
        // A null field contributes 43. With all three fields null, the result is
        // ((1*59+43)*59+43)*59+43 = 357642. Equal objects get equal hashes because the same three
        // fields feed both equals and hashCode.
        result = result * PRIME + ($rankCode == null ? 43 : $rankCode.hashCode());
        final Object $rankName = this.getRankName();
        result = result * PRIME + ($rankName == null ? 43 : $rankName.hashCode());
        final Object $rankNameEn = this.getRankNameEn();
        result = result * PRIME + ($rankNameEn == null ? 43 : $rankNameEn.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OnBoardInfoVo(rankCode=" + this.getRankCode() + ", rankName=" + this.getRankName() + ", rankNameEn=" + this.getRankNameEn() + ")";
    }

}
