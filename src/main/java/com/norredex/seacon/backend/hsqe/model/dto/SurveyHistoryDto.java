/*
 * Serializable data holder with chainable setters for one history entry of a survey, tied to it
 * through surveyId and holding dates, comment and file name.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;

@Data
@Accessors(chain = true)
public class SurveyHistoryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long surveyId;

    /**
     * Uses the same yyyy-MM-dd text format as SurveyDto, so dates round-trip identically between
     * the two.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate surveyDate;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowStart;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowEnd;

    private String comment;

    private String fileName;

}
