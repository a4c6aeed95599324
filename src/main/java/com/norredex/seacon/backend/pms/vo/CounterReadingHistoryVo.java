/*
 * Holds one counter reading record; Lombok @Data generates accessors, equality and toString over
 * all seven fields.
 */
package com.norredex.seacon.backend.pms.vo;

import java.time.LocalDate;

import lombok.Data;

@Data
public class CounterReadingHistoryVo {
    private Long id;
    private Integer counterReading;
    private Integer additional;
    private LocalDate readingDate;
    private LocalDate resetDate;
    private String recordBy;
    private Integer countType;
}
