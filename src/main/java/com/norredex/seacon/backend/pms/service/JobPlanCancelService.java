/*
 * Declares one cancel operation that takes a JobPlanDto and returns an ApprovalQuery from the hsqe
 * package.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.pms.dto.JobPlanDto;

public interface JobPlanCancelService {

    ApprovalQuery cancel(JobPlanDto dto);
}
