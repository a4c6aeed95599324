/*
 * Runs the on-board survey status update once a day from Spring's scheduler. The cron fires at
 * 00:30:00 in the JVM's default time zone, calls SurveyService.updateStatus, and logs the start
 * and then either success or the failure.
 */
package com.norredex.seacon.backend.hsqe.schedule.survey;

import com.norredex.seacon.backend.hsqe.service.SurveyService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 在船检验
 *
 */
@Component
public class SurveyXxlJobHandler {
    private static final Logger log = LoggerFactory.getLogger(SurveyXxlJobHandler.class);
    /**
     * Spring fills this by field injection; it is null on an instance built outside the container.
     */
    @Autowired
    private SurveyService surveyService;

    /**
     * 每天 00:30:00 执行一次
     */
    @Scheduled(cron = "0 30 0 * * ?")
    public void updateSurveyStatus() {
        log.info("ready to updateSurveyStatus");
        // A failure in updateStatus is caught and logged, not rethrown, so the scheduled method
        // always returns normally.
        try {
            surveyService.updateStatus();
            log.info("updateSurveyStatus success");
        } catch (Exception e) {
            log.error("updateSurveyStatus error", e);
        }
    }
}
