/*
 * Input form linking a vessel to a rule through the Long field rule, valid from dateFrom to dateTo
 * as whole days, with enable and main flags and the rule lines in details; Lombok generates
 * chained accessors.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class ScheduleVesselRuleMappingDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long vesselId;

    private Long rule;

    private LocalDate dateFrom;

    private LocalDate dateTo;

    private Integer isEnable;

    private Integer isMain;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    private List<ScheduleVesselRuleMappingDetailDto> details;
}
