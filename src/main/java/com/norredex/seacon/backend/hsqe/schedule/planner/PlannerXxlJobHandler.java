/*
 * Runs the planner status update once a day from Spring's scheduler. The cron fires at 22:00:00 in
 * the JVM's default time zone, calls PlannerService.updateStatus, and logs the start and then
 * either success or the failure.
 */
package com.norredex.seacon.backend.hsqe.schedule.planner;

import com.norredex.seacon.backend.hsqe.service.PlannerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class PlannerXxlJobHandler {
    private final static Logger log = LoggerFactory.getLogger(PlannerXxlJobHandler.class);

    /**
     * Spring sets this by field injection after construction, so an instance created with new has
     * a null plannerService.
     */
    @Autowired
    PlannerService plannerService;

    /**
     * 每天晚上10:00:00 执行任务
     */
    @Scheduled(cron = "0 0 22 * * ? ")
    public void updatePlannerStatus() {
        log.info("ready to updatePlannerStatus");
        // Any exception from updateStatus is logged with its stack trace and not rethrown, so the
        // scheduler only sees a normal return.
        try {
            plannerService.updateStatus();
            log.info("updatePlannerStatus success");
        } catch (Exception e) {
            log.error("updatePlannerStatus error", e);
        }
    }
}
