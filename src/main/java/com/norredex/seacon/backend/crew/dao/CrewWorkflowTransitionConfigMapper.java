/*
 * Workflow transition settings: beyond BaseDao, lookups find one transition by from and to node
 * codes, the transitions leaving a node, or a filtered list.
 */
package com.norredex.seacon.backend.crew.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowTransitionConfig;
import com.norredex.seacon.backend.crew.model.query.CrewWorkflowTransitionConfigQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewWorkflowTransitionConfigVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CrewWorkflowTransitionConfigMapper extends BaseDao<CrewWorkflowTransitionConfig> {

    /**
     * Null when no transition matches, and an error if several do.
     */
    CrewWorkflowTransitionConfigVo getCurrentConfig(@Param("fromNodeCode") String fromNodeCode, @Param("toNodeCode") String toNodeCode);

    /**
     * Also narrowed by boarding status, and an empty list when nothing matches.
     */
    List<CrewWorkflowTransitionConfigVo> getNextConfig(@Param("fromNodeCode") String fromNodeCode, @Param("boardingStatus") Integer boardingStatus);

    List<CrewWorkflowTransitionConfigVo> getConfigList(@Param("query") CrewWorkflowTransitionConfigQuery query);

}
