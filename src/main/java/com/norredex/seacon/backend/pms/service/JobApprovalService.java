/*
 * Declares paged listing of job approvals and an addApproval call that takes a plan id and an
 * Integer result value.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.pms.query.JobApprovalQuery;
import com.norredex.seacon.backend.pms.vo.JobApprovalVo;

public interface JobApprovalService {

    IPage<JobApprovalVo> queryPage(JobApprovalQuery query);

    boolean addApproval(Long planId, Integer approvalResult);
}
