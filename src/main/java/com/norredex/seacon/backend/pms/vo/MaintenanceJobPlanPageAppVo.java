package com.norredex.seacon.backend.pms.vo;

import java.time.LocalDate;

import lombok.Data;

/**
 * PMS 앱 작업계획 페이지 응답 VO.
 */
@Data
public class MaintenanceJobPlanPageAppVo {

    /** 유지관리 작업 계획 ID */
    private Long planId;

    /** 선박명 */
    private String shipName;

    /** 선박명(영문) */
    private String shipNameEn;

    /** 담당자 명*/
    private String picName;

    /** 담당자 명(영문)*/
    private String picNameEn;

    /** 작업 코드 */
    private String jobCode;

    /** 작업 이름 */
    private String jobTitle;

    /** 작업 상태 코드명 */
    private String jobStatusName;

    /** 작업 상태 코드 값 */
    private String jobStatusValue;

    /** 다음 실행 예정일 */
    private LocalDate nextDueDate;

    /** 작업 결재 상태 코드명 */
    private String jobApprovalStatusName;

    /** 작업 결재 상태 코드값 */
    private String jobApprovalStatusValue;
}
