/*
 * Calls updateOnBoardTimeForActiveRecords on the qualification service once a day from a
 * Spring-scheduled method, logging start and end times around the call.
 */
package com.norredex.seacon.backend.crew.schedule;

import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 在船时长刷新定时器
 */
@Component
public class CrewSeafarerJob {
    private static final Logger log = LoggerFactory.getLogger(CrewSeafarerJob.class);
    @Autowired
    private CrewSeafarerServiceQualificationInfoService qualificationInfoService;

    /**
     * 每1天凌晨2点进行刷新已在船人员的在船时长数据
     */
    @Scheduled(cron = "0 0 2 * * ?") // 每天凌晨2点执行一次
    public void updateOnBoardTimeForActiveRecords() {
        log.info("updateOnBoardTimeForActiveRecords---定时开始:{}", LocalDateTime.now());
        try {
            // Spring cron fields are second, minute, hour, day, month and weekday, so 0 0 2 * * ?
            // fires at 02:00:00 every day in the server's default zone.
            qualificationInfoService.updateOnBoardTimeForActiveRecords();
        } catch (Exception e) {
            // Exceptions are only logged, not rethrown, unlike the two reminder handlers. A failed
            // refresh still ends with the end log, and the next day's run is unaffected.
            log.error("updateOnBoardTimeForActiveRecords---异常", e);
        }
        log.info("updateOnBoardTimeForActiveRecords---定时结束:{}", LocalDateTime.now());
    }
}
