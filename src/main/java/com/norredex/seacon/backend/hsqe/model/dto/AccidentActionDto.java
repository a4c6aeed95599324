/*
 * Carries one preventive action linked to an accident, with its planned finish time and an
 * ordering number.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields; planFinishDate
 * is read and written as text in the given pattern at GMT+8.
 */
@Data
public class AccidentActionDto {

    private Long id;

    /**
     * 事故事件根因id
     */
    private Long accidentId;

    /**
     * 预防工作安排
     */
    private String preventativeAction;

    /**
     * 计划完成日期
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime planFinishDate;
    /**
     * 次序
     */
    private Integer sort;

    /**
     * pic
     */
    private String pic;

}
