/*
 * Near-miss display statuses and module codes. NM_CLOSED holds "Completed", and NM_SUPT_RETURN
 * shares "Supt Returned" with InspectionConstant.NC_DEFICIENCY_SUPT_RETURNED.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class NearMissConstant {

    public final static String NM_UNSUBMITTED = "Unsubmitted";

    public final static String NM_SUPT_APPROVAL = "Pending Supt Approval";

    public final static String NM_SUPT_RETURN = "Supt Returned";

    public final static String NM_CLOSED = "Completed";

    public final static String NEAR_MISS_MODULE_CODE = "NearMiss";

    public final static String NEAR_MISS_MARIN_MODULE_CODE = "NearMiss-MARIN";

    public final static String NEAR_MISS_Technical_MODULE_NAME = "NearMiss-Technical";
}
