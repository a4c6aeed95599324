/*
 * Holds one row of the crew leave list, with the seafarer, rank and ship names each in two forms,
 * plus the application date, status, leave start and end dates, and department and module codes;
 * Lombok generates getters and setters.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;

/**
 * 船員假務-列表 Vo
 */
@Getter
@Setter
public class CrewRequestReliefVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String seafarerName;
    private String seafarerNameEn;
    private String rankName;
    private String rankNameEn;
    private String rankShortNameEn;
    private String shipName;
    private String shipNameEn;
    private LocalDate applicationDate;
    private String status;
    private LocalDate startOnLeaveDate;
    private LocalDate endOnLeaveDate;
    private String departmentCode;
    private String moduleCode;

}
