package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Data;

/**
 * 점검 계획 BO - DTO
 */
@Data
public class JobPlanDto implements Serializable {

    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** 점검 계획 번호 */
    private Long planId;

    /** 장비 코드 */
    private String equipmentCode;

    /** 모델명 */
    private String model;

    /** 선박 아이디 */
    private Long shipId;

    /** S/N */
    private String serialNumber;

    /** 작업 코드 */
    private String jobCode;

    /** 연장 일정 */
    private LocalDate extensionDate;

    /** 연장 작업 시간 */
    private Integer extensionHours;

    /** 연장 요청 사유 */
    private String extensionReason;

    /** 취소 요청 사유 */
    private String cancellationReason;

}
