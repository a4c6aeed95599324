package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

/**
 * 앱 job 상세 조회용 응답 VO.
 */
@Data
public class MaintenanceJobPlanAppVo {

    /** 유지관리 작업 계획 ID */
    private Long planId;

    /** 작업 이름 */
    private String jobTitle;

    /** 작업 장비 */
    private String equipmentName;

    /** 작업 유형 */
    private String jobType;

    /** 담당 부서 */
    private String department;

    /** 작업 주기 */
    private String jobInterval;

    /** 주 담당자 */
    private String pic;

    /** 작업 우선순위 */
    private String jobPriority;

    /** 유지관리 유형 */
    private String maintenanceType;

    /** 안전 관련 치명여부 */
    private String criticalToSafety;

    /** RA 필요 여부 */
    private String rarequired;

    /** 작업 허가서 */
    private String workPermit;

    /** 특이사항 비고 */
    private String specialNote;

    /** 작업 설명 */
    private String jobDescription;
}
