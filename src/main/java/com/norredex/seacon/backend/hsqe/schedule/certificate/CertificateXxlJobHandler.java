/*
 * Spring's @Scheduled cron trigger runs this job once a day at 00:30, server time; it hands the
 * certificate expiry-status refresh to CertificateService.updateStatus and logs before and after
 * the call.
 */
package com.norredex.seacon.backend.hsqe.schedule.certificate;

import com.norredex.seacon.backend.hsqe.service.CertificateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 证书定时任务触发 发调用service实现 1.证书过期状态更新
 */
@Component
public class CertificateXxlJobHandler {
  private static final Logger log = LoggerFactory.getLogger(CertificateXxlJobHandler.class);

  @Autowired
  private CertificateService certificateService;

  /**
   * 证书过期状态 每天0点30更新 0 30 0 * * ?
   */
  @Scheduled(cron = "0 30 0 * * ?")
  public void updateCertificateStatus() {
    log.info("ready to updateCertificateStatus");
    try {
      certificateService.updateStatus();
      log.info("updateCertificateStatus success");
    } catch (Exception e) {
      log.error("updateCertificateStatus error", e);
    }
  }
}
