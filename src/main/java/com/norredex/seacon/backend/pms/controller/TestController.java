/*
 * Exposes POST /test/job, which runs the job plan handler's overdue job synchronously within the
 * request; the void return gives an empty response body.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.seacon.backend.pms.schedule.JobPlanScheduleHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
public class TestController {
    @Autowired
    private JobPlanScheduleHandler jobPlanScheduleHandler;
    @PostMapping("/job")
    public void job(){
        jobPlanScheduleHandler.jobPlanOverDueJob();
    }

}
