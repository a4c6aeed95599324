/*
 * String codes that say what a rejection in an approval flow does: go back to the first step, go
 * back one step, or end the flow.
 */
package com.norredex.seacon.backend.constants;

public class ApproveConstant {
    // 驳回时退回首步
    public static final String REJECT_TO_FIRST_LEVEL = "toFirstLevel";

    // 驳回时退回上一步
    public static final String REJECT_TO_PRE_LEVEL = "toPreLevel";

    // 终止当前流程
    public static final String REJECT_TERMINATION = "termination";
}
