/*
 * Holds the extra details printed on a maintenance job sheet: maker, builder license, location,
 * running hours and time since the last job, on top of what MaintenanceJobPlanVo already carries.
 * Each field is stored and read through plain accessors that do no checking, so any of them may be
 * null. Equality, hash code and the text form are all built from the five fields declared here.
 */
package com.norredex.seacon.backend.pms.vo;

/**
 * 打印保养工作单时带的vo
 *
 * */
public class MaintenanceJobPlanPrintVo extends MaintenanceJobPlanVo{
    //制造商/生产商
    private String maker;
    private String builderLicense;
    private String location;
    /**
     * Boxed Long, so it can be null, and equals and hashCode treat null as different from zero.
     */
    private Long runningHours;
    //上次保养距今
    private String timeSinceLastJob;

    public MaintenanceJobPlanPrintVo() {
    }

    public String getMaker() {
        return this.maker;
    }

    public String getBuilderLicense() {
        return this.builderLicense;
    }

    public String getLocation() {
        return this.location;
    }

    public Long getRunningHours() {
        return this.runningHours;
    }

    public String getTimeSinceLastJob() {
        return this.timeSinceLastJob;
    }

    public void setMaker(final String maker) {
        this.maker = maker;
    }

    public void setBuilderLicense(final String builderLicense) {
        this.builderLicense = builderLicense;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setRunningHours(final Long runningHours) {
        this.runningHours = runningHours;
    }

    public void setTimeSinceLastJob(final String timeSinceLastJob) {
        this.timeSinceLastJob = timeSinceLastJob;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof MaintenanceJobPlanPrintVo)) return false;
        final MaintenanceJobPlanPrintVo other = (MaintenanceJobPlanPrintVo) o;
        // Lets the other object refuse the comparison through its own canEqual, so a.equals(b) and
        // b.equals(a) stay in agreement when a subclass narrows it.
        if (!other.canEqual(this)) return false;
        // Every field uses the same null-safe test: two nulls match, one null against a value
        // fails, otherwise the value's equals decides, and the first mismatch returns false.
        final Object this$runningHours = this.getRunningHours();
        final Object other$runningHours = other.getRunningHours();
        if (this$runningHours == null ? other$runningHours != null : !this$runningHours.equals(other$runningHours))
            return false;
        final Object this$maker = this.getMaker();
        final Object other$maker = other.getMaker();
        if (this$maker == null ? other$maker != null : !this$maker.equals(other$maker)) return false;
        final Object this$builderLicense = this.getBuilderLicense();
        final Object other$builderLicense = other.getBuilderLicense();
        if (this$builderLicense == null ? other$builderLicense != null : !this$builderLicense.equals(other$builderLicense))
            return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        final Object this$timeSinceLastJob = this.getTimeSinceLastJob();
        final Object other$timeSinceLastJob = other.getTimeSinceLastJob();
        if (this$timeSinceLastJob == null ? other$timeSinceLastJob != null : !this$timeSinceLastJob.equals(other$timeSinceLastJob))
            return false;
        return true;
    }

    /**
     * Called on the other object from equals; a subclass can override it to limit which objects
     * may compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MaintenanceJobPlanPrintVo;
    }

    @Override
    public int hashCode() {
        // Folds each field into a running result as result*59 plus the field's hash, or 43 for
        // null. With all five fields null the steps give 102, 6061, 357642, 21100921 and finally
        // 1244954382.
        final int PRIME = 59;
        int result = 1;
        final Object $runningHours = this.getRunningHours();
        // Long's hash of a small value is the value itself, so a runningHours of 5 gives 1*59+5 =
        // 64 at this step.
        result = result * PRIME + ($runningHours == null ? 43 : $runningHours.hashCode());
        final Object $maker = this.getMaker();
        result = result * PRIME + ($maker == null ? 43 : $maker.hashCode());
        final Object $builderLicense = this.getBuilderLicense();
        result = result * PRIME + ($builderLicense == null ? 43 : $builderLicense.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $timeSinceLastJob = this.getTimeSinceLastJob();
        result = result * PRIME + ($timeSinceLastJob == null ? 43 : $timeSinceLastJob.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists only the five fields declared here, and a null field prints as "null".
        return "MaintenanceJobPlanPrintVo(maker=" + this.getMaker() + ", builderLicense=" + this.getBuilderLicense() + ", location=" + this.getLocation() + ", runningHours=" + this.getRunningHours() + ", timeSinceLastJob=" + this.getTimeSinceLastJob() + ")";
    }

}
