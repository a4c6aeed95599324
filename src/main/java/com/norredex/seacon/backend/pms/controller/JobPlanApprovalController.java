/*
 * Serves job plan approval endpoints under /jobPlanApproval: a paged list, a detail view by id, a
 * create call, and an initial-review check. Every call forwards to jobPlanApprovalService, and
 * exceptions are not caught here.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.JobPlanApprovalDto;
import com.norredex.seacon.backend.pms.query.JobPlanApprovalQuery;
import com.norredex.seacon.backend.pms.service.JobPlanApprovalService;
import com.norredex.seacon.backend.pms.vo.JobPlanApprovalVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/jobPlanApproval")
public class JobPlanApprovalController {

    @Autowired
    private JobPlanApprovalService jobPlanApprovalService;

    @GetMapping(value = "/page")
    public PageResult<JobPlanApprovalVo> queryPage(JobPlanApprovalQuery query){
        return PageResult.success(jobPlanApprovalService.queryPage(query));
    }

    @GetMapping(value = "/detail/{id}")
    public ResponseEntity detail(@PathVariable Long id){
        return ResponseEntity.ok().setData(jobPlanApprovalService.queryDetail(id));
    }

    @PostMapping
    public ResponseEntity add(@RequestBody JobPlanApprovalDto dto){
        // add returns nothing to the caller, so the response is a bare success with no data.
        jobPlanApprovalService.add(dto);
        return ResponseEntity.ok();
    }

    /**
     * Takes no input, so the check depends only on what the service looks up itself.
     */
    @PostMapping(value = "/validateInitialReview")
    public ResponseEntity validateInitialReview(){
        return ResponseEntity.ok().setData(jobPlanApprovalService.validateInitialReview());
    }
}
