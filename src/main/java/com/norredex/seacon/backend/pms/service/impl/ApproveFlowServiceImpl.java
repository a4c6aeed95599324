package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.context.TemplateStrategyContext;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.service.ApproveFlowService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Runs the steps of an approval flow on the module's approval strategy.
 *
 * The event type is the module (template) code of TemplateServiceEnum, e.g. "jobPlanOrder", and
 * selects the strategy bean through TemplateStrategyContext. The approval history row (hisId)
 * gives the business id (moduleId), the approver and the role of the step. submit and approve
 * remember, per event type and signed-in user, the history row and sub-module of the flow in
 * progress, so reject and finish, which get only the event type, act on the flow that the same user
 * last submitted or approved and then forget it. Without a signed-in user (e.g. a scheduled task)
 * the user part of the key is null, shared by all such callers.
 */
@Service
public class ApproveFlowServiceImpl implements ApproveFlowService {

    private static final Logger log = LoggerFactory.getLogger(ApproveFlowServiceImpl.class);

    @Autowired
    private TemplateStrategyContext templateStrategyContext;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    /**
     * The flow in progress for each event type and user, keyed by stepKey.
     */
    private final Map<String, FlowStep> currentSteps = new ConcurrentHashMap<>();

    @Override
    public void submit(String eventType, Long hisId, String module) {
        ApprovalHistoryEntity his = getHistory(eventType, hisId);
        if (his == null) {
            return;
        }
        currentSteps.put(stepKey(eventType), new FlowStep(his.getId(), module));
        templateStrategyContext.submitStrategy(eventType, his.getModuleId(), his.getCurrentApprover(), module, his.getCurrentRole());
    }

    @Override
    public void approve(String eventType, Long hisId, Boolean barCode, String module) {
        ApprovalHistoryEntity his = getHistory(eventType, hisId);
        if (his == null) {
            return;
        }
        currentSteps.put(stepKey(eventType), new FlowStep(his.getId(), module));
        // barCode is the strategies' isDone flag and is passed on as it is, null included.
        try {
            templateStrategyContext.approveStrategy(eventType, his.getModuleId(), his.getCurrentApprover(), barCode,
                    his.getComment(), module, his.getCurrentRole(), his.getCurrentRole());
        } catch (BusinessException e) {
            log.error("approve flow failed, eventType:{}, hisId:{}", eventType, hisId, e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public void reject(String eventType) {
        FlowStep step = currentSteps.remove(stepKey(eventType));
        if (step == null) {
            log.info("no approve flow in progress to reject, eventType:{}", eventType);
            return;
        }
        ApprovalHistoryEntity his = getHistory(eventType, step.hisId);
        if (his == null) {
            return;
        }
        templateStrategyContext.rejectStrategy(eventType, his.getModuleId(), step.module, his.getComment(), his.getCurrentRole());
    }

    @Override
    public void finish(String eventType, Long shipId) {
        String key = stepKey(eventType);
        FlowStep step = currentSteps.get(key);
        if (step == null) {
            log.info("no approve flow in progress to finish, eventType:{}", eventType);
            return;
        }
        ApprovalHistoryEntity his = getHistory(eventType, step.hisId);
        if (his == null) {
            currentSteps.remove(key, step);
            return;
        }
        // A flow of another ship is left in progress.
        if (shipId != null && his.getShipId() != null && !Objects.equals(shipId, his.getShipId())) {
            log.info("approve flow belongs to another ship, eventType:{}, shipId:{}, flow shipId:{}", eventType, shipId, his.getShipId());
            return;
        }
        currentSteps.remove(key, step);
        try {
            templateStrategyContext.finishStrategy(eventType, his.getModuleId());
        } catch (BusinessException e) {
            log.error("finish flow failed, eventType:{}, hisId:{}", eventType, step.hisId, e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * The event type with the signed-in user's id ("null" without one).
     */
    private static String stepKey(String eventType) {
        return eventType + "@" + SecurityUtil.getUserId();
    }

    private ApprovalHistoryEntity getHistory(String eventType, Long hisId) {
        if (eventType == null || hisId == null) {
            log.info("approve flow without event type or history id, eventType:{}, hisId:{}", eventType, hisId);
            return null;
        }
        ApprovalHistoryEntity his = approvalHistoryService.getById(hisId);
        if (his == null) {
            log.info("approval history not found, eventType:{}, hisId:{}", eventType, hisId);
        }
        return his;
    }

    /**
     * History row and sub-module of the step last submitted or approved.
     */
    private static final class FlowStep {
        private final Long hisId;
        private final String module;

        private FlowStep(Long hisId, String module) {
            this.hisId = hisId;
            this.module = module;
        }
    }
}
