package com.norredex.seacon.backend.pms.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;

// 수시 작업 기본 정보를 담는 Dto 클래스
@Data
public class UnplannedBasicDto {

    private Long id;
    private Long shipId;

    private String jobCategory;
    private String jobCode;       // 작업코드
    private String equipmentCode; // 설비코드
    private String model;         // 모델명
    private String equipmentName; // 설비명
    private String jobTitle;      // 작업명
    private String jobPriority;   // 작업우선순위

    private String department;
    /**
     * A numeric code, unlike the text codes above.
     */
    private Long discipline;      // 정비분야코드
    private String jobType;

    private String maintenanceCause; // 정비원인

    /**
     * Jackson reads and writes this date only as yyyy-MM-dd text; input in any other shape fails
     * to parse.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate dueDate;           // 예정일

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate jobReportedDate;   // 작업 신고일
    private Long jobReportedBy;
    private String crewName;             // 승선원
    private String incidentNumber;       // 사건 번호
    private String riskAssessmentRequired; // 위험 평가 요구 여부
    private String workPermitRequired;   // 작업 허가 요구 여부
    private String cocRequired;
    private String memorandaRequired;
    private String safety;

    private String jobDescription;

    /**
     * A numeric status code; statusName holds its text separately, and nothing here keeps the two
     * in step.
     */
    private Integer status;
    private String statusName;

    private String remarks;           // 비고

    private String subCode;
    private Long repairId;
}
