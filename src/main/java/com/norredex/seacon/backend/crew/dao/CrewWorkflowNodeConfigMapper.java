/*
 * Workflow node settings rely wholly on the operations inherited from BaseDao, and @Mapper
 * registers the interface.
 */
package com.norredex.seacon.backend.crew.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowNodeConfig;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CrewWorkflowNodeConfigMapper extends BaseDao<CrewWorkflowNodeConfig> {

}
