/*
 * Acts as a single TemplateStrategyService that forwards each form-template operation to a
 * scene-specific crew evaluation service. For each call it loads the CrewEvaluateInfo record by
 * its id, asks the factory for the service registered under the record's sceneCode, and forwards
 * the call only if that service also implements TemplateStrategyService. When no target is found,
 * the call logs a warning and does nothing; dataCheck instead returns true. The two list-level
 * hooks have no record id, so they only log. Every routed call costs one database read of the
 * evaluation record, and no routing result is cached between calls.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.factory.CrewEvaluationInfoServiceFactory;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Crew价评表分发服务，根据评估记录的场景代码调用不同场景处理类
 */
@Service("crewEvaluateInfoDispatchService")
public class CrewEvaluateInfoDispatchServiceImpl implements TemplateStrategyService {
    
    private static final Logger log = LoggerFactory.getLogger(CrewEvaluateInfoDispatchServiceImpl.class);

    /**
     * Maps a scene code to the CrewEvaluateInfoService bean that handles that scene; it may return
     * null for an unknown code.
     */
    @Autowired
    private CrewEvaluationInfoServiceFactory crewEvaluateInfoServiceFactory;
    
    /**
     * Used only to read the evaluation record whose sceneCode decides the route, not as a
     * forwarding target.
     */
    @Autowired
    private CrewEvaluateInfoService crewEvaluateInfoService;

    /**
     * 根据uuid获取对应的服务实现
     * @param uuid 评估ID
     * @return 服务实现
     */
    private CrewEvaluateInfoService getTargetService(String uuid) {
        // Returns null when the record is missing, its sceneCode is empty, or no service is
        // registered for that scene; exceptions are propagated. Callers treat every null the same
        // way: they log a warning and skip the call.
        try {
            CrewEvaluateInfo evaluateInfo = crewEvaluateInfoService.getById(uuid);
            if (evaluateInfo == null) {
                log.warn("Evaluate info not found for uuid: {}", uuid);
                return null;
            }
            
            // 根据场景代码获取对应的service
            if (StringUtil.isNotEmpty(evaluateInfo.getSceneCode())) {
                // The returned bean must also implement TemplateStrategyService, or every public
                // method below treats it as unroutable.
                CrewEvaluateInfoService sceneService = crewEvaluateInfoServiceFactory.getCrewEvaluateInfoService(evaluateInfo.getSceneCode());
                if (sceneService != null) {
                    log.debug("Routed to scene service: {} for scene: {}", sceneService.getClass().getSimpleName(), evaluateInfo.getSceneCode());
                    return sceneService;
                } else {
                    log.warn("No service found for scene: {}", evaluateInfo.getSceneCode());
                }
            } else {
                log.debug("No sceneCode found for uuid: {}", uuid);
            }
            
            return null;
        } catch (Exception e) {
            log.error("Failed to get target service for uuid: {}", uuid, e);
            // Any failure during lookup, including a database error or a factory exception,
            // reaches callers as an unchecked IllegalStateException carrying the id, not as a null
            // result.
            throw new IllegalStateException("Failed to get target service for uuid: " + uuid, e);
        }
    }
    
    /**
     * 检查服务是否实现了TemplateStrategyService接口
     */
    private boolean isTemplateStrategyService(CrewEvaluateInfoService service) {
        // Also false for a null service, although every caller checks for null first.
        return service instanceof TemplateStrategyService;
    }
    
    // ==================== TemplateStrategyService 接口实现 ====================
    
    @Override
    public void add(JSONObject data) throws BusinessException {
        // The record id is read from the "uuid" key of the payload, so the payload must carry it
        // for routing to work.
        CrewEvaluateInfoService targetService = getTargetService(data.getString("uuid"));
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).add(data);
        } else {
            log.warn("No valid target service found for add, uuid: {}", data.getString("uuid"));
        }
    }

    @Override
    public boolean dataCheck(JSONObject data) {
        CrewEvaluateInfoService targetService = getTargetService(data.getString("uuid"));
        if (targetService != null && isTemplateStrategyService(targetService)) {
            // The scene service's own validation result is returned unchanged.
            return ((TemplateStrategyService) targetService).dataCheck(data);
        }
        // Unlike the void methods, which simply skip, an unroutable record passes validation here
        // rather than blocking the save.
        log.warn("No valid target service found for dataCheck, uuid: {}", data.getString("uuid"));
        return true; // 默认通过
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        // Routing uses the query's uuid. The criteria and returnFields are handed to the scene
        // service to fill in, and they stay untouched when no target is found.
        CrewEvaluateInfoService targetService = getTargetService(query.getUuid());
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).getList(query, criteria, returnFields);
        } else {
            log.warn("No valid target service found for getList, uuid: {}", query.getUuid());
        }
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // The approver and role arguments pass through unchanged; only the uuid is used for
        // routing.
        CrewEvaluateInfoService targetService = getTargetService(uuid);
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).submit(uuid, approver, moduleCode, subModuleCode, roleCode);
        } else {
            log.warn("No valid target service found for submit, uuid: {}", uuid);
        }
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {
        // Any BusinessException thrown by the scene service's approve propagates to the caller
        // unchanged.
        CrewEvaluateInfoService targetService = getTargetService(uuid);
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).approve(uuid, approver, isDone, comment, moduleCode, subModuleCode, nextRoleCode, currentCode);
        } else {
            log.warn("No valid target service found for approve, uuid: {}", uuid);
        }
    }

    @Override
    public void generateReportFile(String uuid) {
        // When the record cannot be routed, no report file is generated and no error is raised.
        CrewEvaluateInfoService targetService = getTargetService(uuid);
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).generateReportFile(uuid);
        } else {
            log.warn("No valid target service found for generateReportFile, uuid: {}", uuid);
        }
    }

    @Override
    public void update(JSONObject data) throws BusinessException {
        // As with add, routing depends on the "uuid" key of the payload; the payload is forwarded
        // as is.
        CrewEvaluateInfoService targetService = getTargetService(data.getString("uuid"));
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).update(data);
        } else {
            log.warn("No valid target service found for update, uuid: {}", data.getString("uuid"));
        }
    }

    @Override
    public void get(JSONObject data) throws BusinessException {
        // The scene service fills the payload in place. When unroutable, the payload comes back
        // unmodified.
        CrewEvaluateInfoService targetService = getTargetService(data.getString("uuid"));
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).get(data);
        } else {
            log.warn("No valid target service found for get, uuid: {}", data.getString("uuid"));
        }
    }

    /**
     * The page result is returned to the caller exactly as it arrived.
     */
    @Override
    public void listFilter(PageResult ret) {
        // 该方法没有uuid参数，无法确定具体的服务，只记录日志
        log.debug("listFilter called but has no uuid parameter, skipping");
    }

    /**
     * No display fields are set on the page result here.
     */
    @Override
    public void setDisplayField(PageResult ret) {
        // 该方法没有uuid参数，无法确定具体的服务，只记录日志
        log.debug("setDisplayField called but has no uuid parameter, skipping");
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // busId is treated as the evaluation record's id for routing.
        CrewEvaluateInfoService targetService = getTargetService(busId);
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).reject(busId, moduleCode, subModuleCode, comment, roleCode);
        } else {
            log.warn("No valid target service found for reject, uuid: {}", busId);
        }
    }

    @Override
    public void finish(String busId) {
        // Same busId-as-uuid routing as reject; an unroutable id only produces a warning.
        CrewEvaluateInfoService targetService = getTargetService(busId);
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).finish(busId);
        } else {
            log.warn("No valid target service found for finish, uuid: {}", busId);
        }
    }

    @Override
    public void submitNoApprovalProcess(String busId) {
        // Forwarded only when the scene service supports the template strategy.
        CrewEvaluateInfoService targetService = getTargetService(busId);
        if (targetService != null && isTemplateStrategyService(targetService)) {
            ((TemplateStrategyService) targetService).submitNoApprovalProcess(busId);
        } else {
            log.warn("No valid target service found for submitNoApprovalProcess, uuid: {}", busId);
        }
    }
}
