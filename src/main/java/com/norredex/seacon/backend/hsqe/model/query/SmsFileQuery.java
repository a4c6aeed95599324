/*
 * Holds the filter fields for SmsFile lists, by ship, category, section, frequency, code, name,
 * report dates, status, roles and user, added to the inherited BaseQueryParams fields.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.io.Serial;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter and paging parameters of SmsFile.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SmsFileQuery extends BaseQueryParams {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long shipId;

    private Long category;

    private Integer section;

    private Integer frequency;

    private Integer busType;

    private String code;

    private String name;

    private List<String> reportDate;

    private Integer status;

    private List<String> roleCodes;

    private Long userId;

    /**
     * This field is set to 0 when a query is built, so it is non-null unless a caller sets it to
     * null.
     */
    private Integer isTopRole = 0;
}
