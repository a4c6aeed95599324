/*
 * Serves a single paged listing of job approvals under /job-approval, passing the query to
 * jobApprovalService and wrapping the result in PageResult.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.pms.query.JobApprovalQuery;
import com.norredex.seacon.backend.pms.service.JobApprovalService;
import com.norredex.seacon.backend.pms.vo.JobApprovalVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/job-approval")
public class JobApprovalController {
    @Autowired
    private JobApprovalService jobApprovalService;

    @GetMapping(value = "/page")
    public PageResult<JobApprovalVo> queryPage(JobApprovalQuery query) {
        return PageResult.success(jobApprovalService.queryPage(query));
    }
}
