/*
 * Service contract for workflow transition configuration, built on the shared BaseService. Its
 * queries return transition view objects, filtered by boarding status, node code or id, and
 * evaluate answers yes or no for a code against a CrewWorkflowTransitionContext.
 */
package com.norredex.seacon.backend.crew.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowTransitionConfig;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowTransitionContext;
import com.norredex.seacon.backend.crew.model.vo.CrewWorkflowTransitionConfigVo;

import java.util.List;

public interface CrewWorkflowTransitionConfigService extends BaseService<CrewWorkflowTransitionConfig> {

    List<CrewWorkflowTransitionConfigVo> getConfigList();

    /**
     * Narrows the configuration list to one boarding status.
     */
    List<CrewWorkflowTransitionConfigVo> getConfigByBoardingStatus(Integer boardingStatus);

    /**
     * Takes both the code and the id as Strings.
     */
    CrewWorkflowTransitionConfigVo getCurrentConfig(String code, String id);

    //（含有下一节点参数的配置）
    List<CrewWorkflowTransitionConfigVo> getNextConfig(String code, Integer boardingStatus);

    /**
     * Searches a list the caller already holds, such as one from getConfigList or getNextConfig,
     * instead of querying again.
     */
    CrewWorkflowTransitionConfigVo getContainNodeByCode(String nodeCode, List<CrewWorkflowTransitionConfigVo> configVOs);

    /**
     * Overload over a caller-supplied list; the one-argument form below takes no list.
     */
    boolean isContainNodeCode(String code, List<CrewWorkflowTransitionConfigVo> configVOs);

    boolean isContainNodeCode(String code);

    /**
     * Returns a boolean for the code checked against the given context.
     */
    boolean evaluate(String code, CrewWorkflowTransitionContext context);
}
