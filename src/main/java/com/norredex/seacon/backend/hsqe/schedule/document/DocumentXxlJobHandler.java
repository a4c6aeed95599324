/*
 * Daily 00:30 Spring cron job that hands the document expiry-status refresh to
 * DocumentService.updateStatus, wrapping the call in start and success log lines.
 */
package com.norredex.seacon.backend.hsqe.schedule.document;

import com.norredex.seacon.backend.hsqe.service.DocumentService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 文档定时任务触发 发调用service实现 1.文档过期状态更新
 */
@Component
public class DocumentXxlJobHandler {
  private static final Logger log = LoggerFactory.getLogger(DocumentXxlJobHandler.class);

  @Autowired
  private DocumentService documentService;

  /**
   * 文档过期状态 每天0点30更新 0 30 0 * * ?
   */
  @Scheduled(cron = "0 30 0 * * ?")
  public void updateDocumentStatus() {
    log.info("ready to updateDocumentStatus");
    try {
      documentService.updateStatus();
      log.info("updateDocumentStatus success");
    } catch (Exception e) {
      // Failures are only logged here; the exception never reaches the scheduler, and the work
      // waits for the next day's 00:30 run.
      log.error("updateDocumentStatus error", e);
    }
  }
}
