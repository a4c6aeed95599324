/*
 * Output view of one crew member's overtime settings on a vessel: whether overtime applies,
 * watchkeeper status, hours for weekdays, Saturdays, Sundays and holidays, fixed monthly overtime
 * hours, an hourly rate with its currency, and the holiday type and nationality. Hours and rate
 * are BigDecimal, so decimal values keep their exact scale.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class ScheduleCrewOvertimeSettingsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    private Long vesselId;

    private Long crewRecordId;

    private Long crewId;

    private String crewName;

    private Long rankId;

    private Integer overtimeApplicable;

    private Integer watchkeeper;

    private BigDecimal weekDayHours;

    private BigDecimal saturdaysHours;

    private BigDecimal sundaysHours;

    private BigDecimal holidaysHours;

    private BigDecimal monthlyFixedOvertimeHours;

    private BigDecimal hourlyRate;

    private String currency;

    private String holidaysType;

    private String holidaysNationality;
}
