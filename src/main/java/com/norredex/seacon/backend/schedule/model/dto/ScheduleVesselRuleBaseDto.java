/*
 * Input form for a vessel's rule base header, with names in two languages, a group code, a version
 * number and an in-use flag, holding its rule lines in details; Lombok generates chained
 * accessors.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class ScheduleVesselRuleBaseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long vesselId;

    private String ruleName;

    private String ruleNameEn;

    private String ruleGroupCode;

    private Integer version;

    private Integer isUsed;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    private List<ScheduleVesselRuleBaseDetailDto> details;
}
