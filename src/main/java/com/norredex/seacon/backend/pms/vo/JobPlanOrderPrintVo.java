/*
 * Plain data holder for one job plan order's print view, covering ship, company, equipment, job,
 * timing and crew fields. Lombok generates its accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.pms.vo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class JobPlanOrderPrintVo {

    private String shipName;
    private String shipNameEn;
    private String imo;
    private String companyName;
    private String companyNameEn;
    private String equipmentName;
    private String maker;
    private String model;
    private String serialNo;
    private String manufacturer;
    private Integer location;
    private Long runningHours;
    private String timeSinceLastJob;
    private String jobTitle;
    private String jobCode;
    private Integer jobInterval;
    private String frequencyNameEn;
    private String picNameEn;
    private Boolean criticalToSafety;
    private String specialNote;
    private String jobDescription;
    private LocalDate jobStartDate;
    private LocalDate jobEndDate;
    private Long actualTime;
    private Integer actualTimeUnit;
    private Integer actualWorkforce;
    /**
     * Starts as an empty list so a new instance can take entries without a null check. The
     * generated setter can still replace it with null.
     */
    private List<JobPlanOrderDoneByVo> jobPlanOrderDoneByVoList = new ArrayList<>();
    /**
     * Holds 0 until a setter assigns another value.
     */
    private Integer updateReadType = 0;
    private String completeContent;
    private String completedWork;

}
