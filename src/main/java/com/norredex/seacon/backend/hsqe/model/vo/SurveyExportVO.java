/*
 * Holds one row of a survey export sheet written through EasyExcel. Each field carries its column
 * header text through @ExcelProperty, and @HeadRowHeight sets the header row height to 40. All
 * seven columns are plain Strings, including the three date columns, so the sheet shows exactly
 * the text a caller sets. Nothing here parses the text or checks it against the yyyy-MM-dd shape.
 * The equals, hashCode and toString methods read every field through its getter, so they stay
 * consistent with one another and with any getter change.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;
import com.fasterxml.jackson.annotation.JsonFormat;

@HeadRowHeight(40)
public class SurveyExportVO {
    /**
     * 序号
     * */
    @ExcelProperty("序号No.")
    private String no;

    /**
     * 检验种类
     * */
    @ExcelProperty("检验种类Survey Type")
    private String surveyType;

    /**
     * 上次检验时间
     * */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ExcelProperty("上次检验日期Last Servey Date(YYYY-MM-DD)")
    private String surveyDate;

    /**
     * 下次检验日期-开始
     * */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ExcelProperty("窗口期-开始 Window-Start(YYYY-MM-DD)*")
    private String windowStart;
    /**
     * 下次检验日期-结束
     * */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ExcelProperty("窗口期-结束 Window-End(YYYY-MM-DD)*")
    private String windowEnd;
    /**
     * 备注信息
     * */
    @ExcelProperty("备注Remark")
    private String remark;
    /**
     * 填写说明
     * */
    @ExcelProperty("填写说明Filling Explanation")
    private String filling;

    public String getNo() {
        return no;
    }

    public String getSurveyType() {
        return surveyType;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public String getWindowStart() {
        return windowStart;
    }

    public String getWindowEnd() {
        return windowEnd;
    }

    public String getRemark() {
        return remark;
    }

    public String getFilling() {
        return filling;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setWindowStart(String windowStart) {
        this.windowStart = windowStart;
    }

    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setWindowEnd(String windowEnd) {
        this.windowEnd = windowEnd;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFilling(String filling) {
        this.filling = filling;
    }

    /**
     * Compares all seven fields with null-safe equality: two nulls match, a null against a
     * non-null does not, and otherwise String.equals decides exactly, including case and spacing.
     * The first mismatch returns false at once.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SurveyExportVO)) return false;
        final SurveyExportVO other = (SurveyExportVO) o;
        // The canEqual call is made on the other object, so the check stays symmetric when a
        // subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$no = this.getNo();
        final Object other$no = other.getNo();
        if (this$no == null ? other$no != null : !this$no.equals(other$no)) return false;
        final Object this$surveyType = this.getSurveyType();
        final Object other$surveyType = other.getSurveyType();
        if (this$surveyType == null ? other$surveyType != null : !this$surveyType.equals(other$surveyType))
            return false;
        final Object this$surveyDate = this.getSurveyDate();
        final Object other$surveyDate = other.getSurveyDate();
        if (this$surveyDate == null ? other$surveyDate != null : !this$surveyDate.equals(other$surveyDate))
            return false;
        final Object this$windowStart = this.getWindowStart();
        final Object other$windowStart = other.getWindowStart();
        if (this$windowStart == null ? other$windowStart != null : !this$windowStart.equals(other$windowStart))
            return false;
        final Object this$windowEnd = this.getWindowEnd();
        final Object other$windowEnd = other.getWindowEnd();
        if (this$windowEnd == null ? other$windowEnd != null : !this$windowEnd.equals(other$windowEnd))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$filling = this.getFilling();
        final Object other$filling = other.getFilling();
        if (this$filling == null ? other$filling != null : !this$filling.equals(other$filling)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SurveyExportVO;
    }

    /**
     * Folds the seven fields in declaration order as result = result * 59 + fieldHash, using 43
     * for a null field, so equal objects always get the same hash. With only no set to "1" (hash
     * 49) and the rest null, the first two steps give 1*59+49 = 108 and then 108*59+43 = 6415.
     * Later steps may pass the int range; Java int arithmetic wraps silently there rather than
     * failing.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $no = this.getNo();
        result = result * PRIME + ($no == null ? 43 : $no.hashCode());
        final Object $surveyType = this.getSurveyType();
        result = result * PRIME + ($surveyType == null ? 43 : $surveyType.hashCode());
        final Object $surveyDate = this.getSurveyDate();
        result = result * PRIME + ($surveyDate == null ? 43 : $surveyDate.hashCode());
        final Object $windowStart = this.getWindowStart();
        result = result * PRIME + ($windowStart == null ? 43 : $windowStart.hashCode());
        final Object $windowEnd = this.getWindowEnd();
        result = result * PRIME + ($windowEnd == null ? 43 : $windowEnd.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $filling = this.getFilling();
        result = result * PRIME + ($filling == null ? 43 : $filling.hashCode());
        return result;
    }

    /**
     * Null fields print as the word null, so an empty row reads SurveyExportVO(no=null,
     * surveyType=null, ...).
     */
    @Override
    public String toString() {
        return "SurveyExportVO(no=" + this.getNo() + ", surveyType=" + this.getSurveyType() + ", surveyDate=" + this.getSurveyDate() + ", windowStart=" + this.getWindowStart() + ", windowEnd=" + this.getWindowEnd() + ", remark=" + this.getRemark() + ", filling=" + this.getFilling() + ")";
    }
}
