package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 점검 계획 결재 - 동기화 DTO
 */
@Data
public class JobPlanApprovalSyncDto implements Serializable {

    /**
     * Fixed version ID; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** 점검 계획 결재 정보 */
    private JobPlanApprovalEntity jobPlanApproval;

    /** 결재 이력 정보 리스트 */
    private List<ApprovalHistoryDto> historyList;
}
