/*
 * Serves the app-facing job plan order endpoints under /app/job-plan-order. Each endpoint reads
 * the required Lang request header and passes it with its other input to the App variants of
 * jobPlanOrderService methods. If the header is missing, Spring rejects the request before any
 * method runs.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.query.JobPlanOrderQuery;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/app/job-plan-order")
public class JobPlanOrderAppController {

    @Autowired
    private JobPlanOrderService jobPlanOrderService;

    @PostMapping(value = "/page")
    public PageResult getJobPlanOrderPage(@RequestBody JobPlanOrderQuery query,
                                          @RequestHeader(value = "Lang") String language) {
        // Uses getJobPlanOrderAppList rather than the getJobPlanOrderList method used by the
        // non-app controller, with the language passed through.
        return PageResult.success(jobPlanOrderService.getJobPlanOrderAppList(query, language));
    }

    @GetMapping(value = "/detail/{id}")
    public ResponseEntity getJobPlanOrderById(@PathVariable Long id, @RequestHeader(value = "Lang") String language) {
        // The path id identifies the job order; the language header goes to the service unchanged.
        return ResponseEntity.ok().setData(jobPlanOrderService.getJobOAppById(id, language));
    }

    @GetMapping(value = "/planDetail/{orderId}")
    public ResponseEntity getJobPlanById(@PathVariable Long orderId, @RequestHeader(value = "Lang") String language) {

        // Looks up the plan by the order id in the path, not by a plan id.
        return ResponseEntity.ok().setData(jobPlanOrderService.getJobPlanAppById(orderId, language));
    }


}
