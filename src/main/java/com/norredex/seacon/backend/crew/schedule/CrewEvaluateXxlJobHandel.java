/*
 * Runs the crew performance-evaluation reminder (预警消息) by calling sendcrewEvaluateMsg, but only
 * when the workflow configuration contains the EVALUATE node code. Spring injects both services
 * into this component. toSendTask logs a start timestamp, checks the node and then sends, and logs
 * an end timestamp only when the send completes.
 */
package com.norredex.seacon.backend.crew.schedule;

import com.norredex.seacon.backend.crew.enums.CrewWorkflowNodeEnum;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;
import com.norredex.seacon.backend.crew.service.CrewWorkflowTransitionConfigService;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CrewEvaluateXxlJobHandel {
    private static final Logger log = LoggerFactory.getLogger(CrewEvaluateXxlJobHandel.class);
    @Autowired
    CrewEvaluateInfoService crewEvaluateInfoService;
    @Autowired
    CrewWorkflowTransitionConfigService workflowConfigService;

    /**
    * @Description: 海员绩效评估服务--预警消息提醒定时器
    */
    public void toSendTask() {
        log.info("sendcrewEvaluateMsg---定时开始:{}", LocalDateTime.now());
        // Any exception from the node check or the send is logged and rethrown, so the scheduler
        // sees the run fail.
        try {
            //1.判断是否有访问该环节权限
            if (!workflowConfigService.isContainNodeCode(CrewWorkflowNodeEnum.EVALUATE.getNodeCode())) {
                // When the node is absent, the end time is logged before the error and the method
                // returns normally. The run therefore counts as successful, and only the error log
                // records the skipped send.
                log.info("sendcrewEvaluateMsg---定时结束:{}", LocalDateTime.now());
                log.error("sendcrewEvaluateMsg---无访问权限");
                return;
            }
            //2.发送预警消息
            crewEvaluateInfoService.sendcrewEvaluateMsg();
        } catch (Exception e) {
            log.error("sendcrewEvaluateMsg---定时异常", e);
            // Wrapping in RuntimeException lets checked exceptions leave a method that declares
            // none. The final end log is skipped on this path.
            throw new RuntimeException(e);
        }
        log.info("sendcrewEvaluateMsg---定时结束:{}", LocalDateTime.now());
    }

}
