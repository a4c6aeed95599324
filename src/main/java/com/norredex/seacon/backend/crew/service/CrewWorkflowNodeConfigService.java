/*
 * Service contract for workflow node configuration, built on the shared BaseService rather than
 * MyBatis-Plus IService, adding a lookup of one node view by code.
 */
package com.norredex.seacon.backend.crew.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowNodeConfig;
import com.norredex.seacon.backend.crew.model.vo.CrewWorkflowNodeConfigVo;

public interface CrewWorkflowNodeConfigService extends BaseService<CrewWorkflowNodeConfig> {

    CrewWorkflowNodeConfigVo getNodeByCode(String type);
}
