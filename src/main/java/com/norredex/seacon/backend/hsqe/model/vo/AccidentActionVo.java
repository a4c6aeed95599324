/*
 * Holds one preventive action for an accident, linked by accidentId; Lombok generates the
 * accessors.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 事故预防方案
 */
@Data
public class AccidentActionVo {

    private Long id;
    private Long accidentId;
    private String preventativeAction;
    /**
     * Jackson writes and parses this field as year-month-day hour:minute:second text in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime planFinishDate;
    private Integer sort;
    private String pic;
}
