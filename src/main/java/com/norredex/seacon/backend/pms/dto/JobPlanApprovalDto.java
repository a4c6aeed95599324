package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each setter return this, so fields can be set in one expression.
 */
@Data
@Accessors(chain = true)
public class JobPlanApprovalDto implements Serializable {

    /** 선박 아이디 */
    private Long shipId;
    /** 결재 유형 */
    private Integer approvalType;
    /** 년 */
    private Integer year;
    /** 월 */
    private Integer month;
    /** 부서 */
    private Integer department;
    /** 파일 코드 */
    private String fileCode;
}
