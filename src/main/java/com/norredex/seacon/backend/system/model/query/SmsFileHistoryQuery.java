/*
 * Carries the filters for querying SMS file history by ship, schedule, status and report dates,
 * scoped to a user's role codes.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.List;

@Data
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class SmsFileHistoryQuery extends BaseQueryParams {

    private Long shipId;
    private Integer section;
    private Integer frequency;
    private Integer busType;
    private String code;
    private String name;
    private List<String> reportDate;
    private Integer status;

    private List<String> roleCodes;
    private Long userId;
    private Integer isTopRole = 0;

}
