/*
 * Routes template-specific operations to a TemplateStrategyService chosen by a template or module
 * code. Every public method follows one pattern: it resolves the code to a TemplateServiceEnum,
 * uses that enum's service name as the key into the map of injected strategy beans, and delegates.
 * When the code is unknown or no bean has that name, the method logs and does nothing. CRUD, list
 * shaping and the approval steps (submit, approve, reject, finish, report generation) therefore
 * all become no-ops for templates without a strategy, except the pre-check, which then passes.
 */
package com.norredex.seacon.backend.hsqe.context;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Component;

/**
 * 策略模式 上下文
 *
 **/
@Component
public class TemplateStrategyContext {

    private static final Logger log = LoggerFactory.getLogger(TemplateStrategyContext.class);

    /**
     * Spring fills an autowired Map with every TemplateStrategyService bean keyed by bean name, so
     * the enum's getService() value must equal a bean name for a lookup to hit; after injection
     * the map is only read.
     */
    @Autowired
    private final Map<String, TemplateStrategyService> strategyMap = new HashMap<>();


    /**
     * CURD 方法
     **/
    public void addStrategy(String templateCode, JSONObject data) throws BusinessException {
        // A null from getByCode covers unknown codes, and the containsKey test covers a known code
        // whose strategy bean is absent; both keep the later get from returning null.
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(templateCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no addStrategy found for templateCode: {}", templateCode);
            return;
        }
        // Nothing is returned, so any result reaches the caller only through the JSONObject passed
        // in or through the strategy's own side effects.
        strategyMap.get(serviceEnum.getService()).add(data);
    }

    public void getStrategy(String templateCode, JSONObject data) throws BusinessException {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(templateCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no getStrategy found for templateCode: {}", templateCode);
            return;
        }
        strategyMap.get(serviceEnum.getService()).get(data);
    }

    public void updateStrategy(String templateCode, JSONObject data) throws BusinessException {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(templateCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no updateStrategy found for templateCode: {}", templateCode);
            return;
        }
        strategyMap.get(serviceEnum.getService()).update(data);
    }


    /**
     * 操作前的检查
     */
    public boolean checkStrategy(String templateCode, JSONObject data) {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(templateCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no checkStrategy found for templateCode: {}", templateCode);
            // Returning true when no strategy matches means templates without one pass the check,
            // so callers go on with the operation.
            return true;
        }
        return strategyMap.get(serviceEnum.getService()).dataCheck(data);
    }

    public void listStrategy(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        // The template code is read from the query, so query must not be null; the method returns
        // nothing, so any effect of the strategy reaches the caller only through the criteria and
        // returnFields objects.
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(query.getTemplateCode());
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no listStrategy found for templateCode: {}", query.getTemplateCode());
            return;
        }
        strategyMap.get(serviceEnum.getService()).getList(query, criteria, returnFields);
    }


    /**
     * 列表页需求的置换方法
     **/
    public void listFilterStrategy(String templateCode, PageResult ret) {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(templateCode);
        // A null page result is skipped like an unknown code, so the strategy's listFilter is
        // never called with null.
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService()) || ret == null) {
            log.info("no listFilterStrategy found for templateCode: {}", templateCode);
            return;
        }
        strategyMap.get(serviceEnum.getService()).listFilter(ret);
    }

    /**
     * 配置列表页要显示字段翻译
     */
    public void setDisplayField(String templateCode, PageResult ret) {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(templateCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService()) || ret == null) {
            log.info("no setDisplayField found for templateCode: {}", templateCode);
            return;
        }
        strategyMap.get(serviceEnum.getService()).setDisplayField(ret);
    }

    /**
     * 提交审批
     */
    public void submitStrategy(String moduleCode, String uuid, Long approver, String subModuleCode, String nextRoleCode) {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(moduleCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no submitStrategy found for templateCode: {}", moduleCode);
            return;
        }
        // moduleCode both chooses the strategy and is passed on as the module argument, together
        // with the sub-module and the role code for the next step.
        strategyMap.get(serviceEnum.getService()).submit(uuid, approver, moduleCode, subModuleCode, nextRoleCode);
    }

    /**
     * 审批
     */
    public void approveStrategy(String moduleCode, String busId, Long currentApprover, Boolean isDone, String comment, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(moduleCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no approveStrategy found for templateCode: {}", moduleCode);
            return;
        }
        // The approval arguments pass through unchanged; isDone and nextRoleCode are only handed
        // on here, not acted on.
        strategyMap.get(serviceEnum.getService()).approve(busId, currentApprover, isDone, comment, moduleCode, subModuleCode, nextRoleCode, currentCode);
    }

    /**
     * 审批完成
     */
    public void finishStrategy(String moduleCode, String busId) throws BusinessException {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(moduleCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no finishStrategy found for templateCode: {}", moduleCode);
            return;
        }
        strategyMap.get(serviceEnum.getService()).finish(busId);
    }


    /**
     * 审批被拒
     */
    public void rejectStrategy(String moduleCode, String busId, String subModuleCode, String comment, String roleCode) {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(moduleCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no approveStrategy found for templateCode: {}", moduleCode);
            return;
        }
        // Unlike approve and finish, the reject, report generation and no-approval submission
        // paths declare no checked BusinessException.
        strategyMap.get(serviceEnum.getService()).reject(busId, moduleCode, subModuleCode, comment, roleCode);
    }

    /**
     * 生成报表
     */
    public void generateReportFile(String moduleCode, String busId) {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(moduleCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no approveStrategy found for templateCode: {}", moduleCode);
            return;
        }
        strategyMap.get(serviceEnum.getService()).generateReportFile(busId);
    }

    /**
     * 填写内容直接进入下一流程
     */
    public void submitNoApprovalProcess(String moduleCode, String busId) {
        TemplateServiceEnum serviceEnum = TemplateServiceEnum.getByCode(moduleCode);
        if (serviceEnum == null || !strategyMap.containsKey(serviceEnum.getService())) {
            log.info("no approveStrategy found for templateCode: {}", moduleCode);
            return;
        }
        strategyMap.get(serviceEnum.getService()).submitNoApprovalProcess(busId);
    }

}
