/*
 * Declares the Spring-managed mapper for job plan approvals, with JobPlanApprovalDto,
 * JobPlanApprovalEntity and JobPlanApprovalVo as its DTO, entity and view types.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.JobPlanApprovalDto;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanApprovalVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface JobPlanApprovalConverter extends EntityMapper<JobPlanApprovalDto, JobPlanApprovalEntity, JobPlanApprovalVo> {
}
