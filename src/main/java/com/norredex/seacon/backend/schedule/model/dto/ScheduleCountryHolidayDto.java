/*
 * One public holiday of a country for a given year: country code, holiday name, date and
 * description. Chained setters return this, so calls can be strung together.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;

@Data
@Accessors(chain = true)
public class ScheduleCountryHolidayDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Integer year;

    private String countryCode;

    private String holidayName;

    private LocalDate holidayDate;

    private String description;
}
