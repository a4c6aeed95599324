package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Data;

/**
 * 점검 계획 - 초기 일정 산출 DTO
 */
@Data
public class JobPlanInitSchedulingDto implements Serializable {

    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** 선박 아이디 */
    private Long shipId;

    /** 점검 계획 아이디 리스트 */
    private List<Long> planIdList;

    /** 일자 */
    private LocalDate scheduleDate;
}
