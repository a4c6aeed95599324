/*
 * Spring cron job that fires daily at 00:30, the same trigger as the certificate and document
 * jobs, and asks InspectionDeficiencyBasicService to send its deficiency reminders.
 */
package com.norredex.seacon.backend.hsqe.schedule.inspection;

import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 岸基检查定时任务触发 发调用service实现 1.岸基检查缺陷每日发送提醒
 * 
 */
@Component
public class DeficiencyXxlJobHandler{
  private static final Logger log = LoggerFactory.getLogger(DeficiencyXxlJobHandler.class);

  @Autowired
  private InspectionDeficiencyBasicService basicService;

  /**
   * 岸基检测缺陷提醒 每天0点30发送 0 30 0 * * ?
   */
  @Scheduled(cron = "0 30 0 * * ?")
  public void sendDeficiencyWarning() {
    log.info("ready to sendDeficiencyWarning");
    try {
      basicService.sendWarning();
      log.info("sendDeficiencyWarning success");
    } catch (Exception e) {
      // A failed send leaves no trace beyond this error log entry, because the exception is
      // swallowed; no reminder is resent until the next scheduled run.
      log.error("sendDeficiencyWarning error", e);
    }
  }
}
