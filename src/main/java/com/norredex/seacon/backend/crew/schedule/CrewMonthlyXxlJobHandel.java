/*
 * Reminds vessels to fill in the crew monthly report for the current month, provided the workflow
 * configuration contains the MONTHLY_REPORT node code. toSendTask checks the node first, then
 * derives the month from the system clock and hands it to the monthly report service. A missing
 * node ends the run early with an error log but a normal return.
 */
package com.norredex.seacon.backend.crew.schedule;

import com.norredex.seacon.backend.crew.enums.CrewWorkflowNodeEnum;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportInfoService;
import com.norredex.seacon.backend.crew.service.CrewWorkflowTransitionConfigService;

import java.time.LocalDateTime;
import java.time.YearMonth;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CrewMonthlyXxlJobHandel {
    private static final Logger log = LoggerFactory.getLogger(CrewMonthlyXxlJobHandel.class);
    @Autowired
    CrewMonthlyReportInfoService crewMonthlyReportInfoService;
    @Autowired
    CrewWorkflowTransitionConfigService workflowConfigService;

    /**
    * @Description: 海员月报提醒消息定时器
    */
    public void toSendTask() {
        log.info("sendCrewMonthlyReportMsg---定时开始:{}", LocalDateTime.now());
        try {
            //1.判断是否有访问该环节权限
            if (!workflowConfigService.isContainNodeCode(CrewWorkflowNodeEnum.MONTHLY_REPORT.getNodeCode())) {
                // Returning here rather than throwing means a missing node looks like a normal run
                // to the scheduler; only the error log shows it.
                log.info("sendCrewMonthlyReportMsg---定时结束:{}", LocalDateTime.now());
                log.error("sendCrewMonthlyReportMsg---无访问权限");
                return;
            }
            //2.获取当前月份 开始提醒船舶填写月报
            YearMonth yearMonth = YearMonth.now();
            // String.valueOf on a YearMonth yields its ISO form: a four-digit year, a hyphen and a
            // two-digit month, so May gives the year followed by -05. YearMonth.now() reads the
            // default time zone, so a run near a month boundary takes its month from that zone.
            crewMonthlyReportInfoService.sendCrewMonthlyReportMsg(String.valueOf(yearMonth));
        } catch (Exception e) {
            // Failures are logged at error level and rethrown, so the scheduler sees the run fail.
            log.error("sendCrewMonthlyReportMsg---异常", e);
            throw new RuntimeException(e);
        }
        log.info("sendCrewMonthlyReportMsg---定时结束:{}", LocalDateTime.now());
    }

}
