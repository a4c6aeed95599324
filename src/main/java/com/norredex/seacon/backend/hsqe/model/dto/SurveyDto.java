/*
 * Serializable data holder for one ship survey, with its config link, dates, status flags,
 * remarks, file name and id lists, plus chainable Lombok setters.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

@Data
@Accessors(chain = true)
public class SurveyDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long configId;

    private Long shipId;

    /**
     * Jackson reads and writes each of the three dates as yyyy-MM-dd text rather than as an array
     * or timestamp.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate surveyDate;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowStart;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate windowEnd;

    private Integer status;

    private String remark;

    private String comment;

    private Integer isDeleted;

    private Integer active;

    private Integer vesselType;

    private Integer expiredFlag;

    private String fileName;

    private List<Long> idList;

    private List<Long> configList;
}
