/*
 * Bundles six values on top of BaseQueryParams: two vessel ids, sync content, sync model, a list
 * of sync times and a status flag. The fields are package-private, so code in the same package can
 * read them directly as well as through the accessors. equals and hashCode compare and mix the
 * same six fields in the same order, starting with syncStatus, while toString lists them in
 * declaration order. Inherited fields take part in none of the three.
 */
package com.norredex.seacon.backend.system.model.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDateTime;
import java.util.List;

public class DataTransLogQuery extends BaseQueryParams {
    String vesselId;
    String originVesselId;
    String syncContent;
    String syncModel;
    /**
     * Jackson reads and writes each time as a string in the yyyy-MM-dd HH:mm:ss pattern, so input
     * in another layout does not match this format.
     */
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd HH:mm:ss")
    List<LocalDateTime> syncTime;
    /**
     * Boxed, so it can be null as well as true or false; equals and hashCode handle null as its
     * own case.
     */
    Boolean syncStatus;

    public String getVesselId() {
        return vesselId;
    }
    public String getOriginVesselId() {
        return originVesselId;
    }
    public String getSyncContent() {
        return syncContent;
    }
    public String getSyncModel() {
        return syncModel;
    }
    public List<LocalDateTime> getSyncTime() {
        return syncTime;
    }
    public Boolean getSyncStatus() {
        return syncStatus;
    }
    public void setVesselId(String vesselId) {
        this.vesselId = vesselId;
    }
    public void setOriginVesselId(String originVesselId) {
        this.originVesselId = originVesselId;
    }
    public void setSyncContent(String syncContent) {
        this.syncContent = syncContent;
    }
    public void setSyncModel(String syncModel) {
        this.syncModel = syncModel;
    }
    /**
     * The setter carries the same pattern as the field, so the format is also declared where
     * Jackson sets the value through this method.
     */
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd HH:mm:ss")
    public void setSyncTime(List<LocalDateTime> syncTime) {
        this.syncTime = syncTime;
    }
    public void setSyncStatus(Boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DataTransLogQuery)) return false;
        final DataTransLogQuery other = (DataTransLogQuery) o;
        // canEqual is asked of the other object, so a subclass that narrows canEqual is rejected
        // whichever side equals is called on.
        if (!other.canEqual(this)) return false;
        // Each field must match, and two nulls count as equal. super.equals is not called, so
        // BaseQueryParams values play no part.
        final Object this$syncStatus = this.getSyncStatus();
        final Object other$syncStatus = other.getSyncStatus();
        if (this$syncStatus == null ? other$syncStatus != null : !this$syncStatus.equals(other$syncStatus))
            return false;
        final Object this$vesselId = this.getVesselId();
        final Object other$vesselId = other.getVesselId();
        if (this$vesselId == null ? other$vesselId != null : !this$vesselId.equals(other$vesselId)) return false;
        final Object this$originVesselId = this.getOriginVesselId();
        final Object other$originVesselId = other.getOriginVesselId();
        if (this$originVesselId == null ? other$originVesselId != null : !this$originVesselId.equals(other$originVesselId))
            return false;
        final Object this$syncContent = this.getSyncContent();
        final Object other$syncContent = other.getSyncContent();
        if (this$syncContent == null ? other$syncContent != null : !this$syncContent.equals(other$syncContent))
            return false;
        final Object this$syncModel = this.getSyncModel();
        final Object other$syncModel = other.getSyncModel();
        if (this$syncModel == null ? other$syncModel != null : !this$syncModel.equals(other$syncModel)) return false;
        final Object this$syncTime = this.getSyncTime();
        final Object other$syncTime = other.getSyncTime();
        // List equality compares elements pairwise in order, so the same times in a different
        // order make the queries unequal.
        if (this$syncTime == null ? other$syncTime != null : !this$syncTime.equals(other$syncTime)) return false;
        return true;
    }
    protected boolean canEqual(final Object other) {
        return other instanceof DataTransLogQuery;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Each field multiplies the running total by 59 and adds its hash, or 43 for null. For
        // example, syncStatus true gives 1*59+1231 = 1290 before vesselId is mixed in; int
        // arithmetic wraps on overflow.
        int result = 1;
        final Object $syncStatus = this.getSyncStatus();
        result = result * PRIME + ($syncStatus == null ? 43 : $syncStatus.hashCode());
        final Object $vesselId = this.getVesselId();
        result = result * PRIME + ($vesselId == null ? 43 : $vesselId.hashCode());
        final Object $originVesselId = this.getOriginVesselId();
        result = result * PRIME + ($originVesselId == null ? 43 : $originVesselId.hashCode());
        final Object $syncContent = this.getSyncContent();
        result = result * PRIME + ($syncContent == null ? 43 : $syncContent.hashCode());
        final Object $syncModel = this.getSyncModel();
        result = result * PRIME + ($syncModel == null ? 43 : $syncModel.hashCode());
        final Object $syncTime = this.getSyncTime();
        result = result * PRIME + ($syncTime == null ? 43 : $syncTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DataTransLogQuery(vesselId=" + this.getVesselId() + ", originVesselId=" + this.getOriginVesselId() + ", syncContent=" + this.getSyncContent() + ", syncModel=" + this.getSyncModel() + ", syncTime=" + this.getSyncTime() + ", syncStatus=" + this.getSyncStatus() + ")";
    }
}
