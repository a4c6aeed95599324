/*
 * Holds the filter values for querying audit form templates; Lombok generates accessors, a
 * builder, and all-args and no-args constructors, and further fields come from BaseQueryParams.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 审核模板表查询参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FormTemplateQuery extends BaseQueryParams {

    /**
     * Without Builder.Default, the builder would leave locale null instead of "en".
     */
    @Builder.Default
    private String locale="en";

    private String templateCode;

    private String uuid;

    private String doc;

    private Long shipId;

    private Integer year;

    private Long plannerId;

    private Integer status;

    private String reportBy;

    private String no;

    /**
     * The time range bounds are kept as plain strings, so this class does no parsing or format
     * checks on them.
     */
    private String validateTimeFrom;

    private String validTimeTo;

    private String plannerTimeFrom;

    private String plannerTimeTo;

    private String userId;

    private Integer isUnfinished;

    private String auditType;
    private String auditAuthority;
    private String placeOfAudit;

    private String raisedOnStart;
    private String raisedOnEnd;

}
