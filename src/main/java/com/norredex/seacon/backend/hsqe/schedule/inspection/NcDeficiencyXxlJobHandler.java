/*
 * Daily 00:30 Spring cron job that asks InspectionNcDeficiencyBasicService to send ncdefect
 * reminders; it mirrors the inspection deficiency job but calls a separate service.
 */
package com.norredex.seacon.backend.hsqe.schedule.inspection;

import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyBasicService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 岸基ncdefect定时任务：
 * 发送ncdefect提醒
 *
 */
@Component
public class NcDeficiencyXxlJobHandler{
  private static final Logger log = LoggerFactory.getLogger(NcDeficiencyXxlJobHandler.class);

  @Autowired
  private InspectionNcDeficiencyBasicService basicService;

  /**
   * 岸基检测ncdefect提醒 每天0点30发送 0 30 0 * * ?
   */
  @Scheduled(cron = "0 30 0 * * ?")
  public void sendNcDeficiencyWarning() {
    log.info("ready to sendNcDeficiencyWarning");
    try {
      basicService.sendWarning();
      log.info("sendNcDeficiencyWarning success");
    } catch (Exception e) {
      // Exceptions stop at this catch, so the scheduler sees a normal completion; reminders that
      // failed are not retried before the next 00:30 trigger.
      log.error("sendNcDeficiencyWarning error", e);
    }
  }
}
