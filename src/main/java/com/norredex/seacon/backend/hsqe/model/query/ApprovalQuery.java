/*
 * Holds approval search filters by business id and number, module, sub-module and ship on top of
 * the inherited base query parameters, with Lombok @Data supplying accessors.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class ApprovalQuery extends BaseQueryParams {
    private String busId;
    private String moduleCode;
    private String subModuleCode;
    private String comment;
    private Long shipId;
    private String busNo;
    private Integer isApp;
}
