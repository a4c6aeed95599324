/*
 * Declares the MyBatis mapper for the agent–ship relation, adding to BaseDao a lookup of relations
 * for several agents at once.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.AgentShipEntity;
import com.norredex.seacon.backend.pms.vo.AgentShipVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 *
 *  船代船舶关系
 */
@Mapper
public interface AgentShipMapper extends BaseDao<AgentShipEntity> {
    /**
     * The id list is bound as "ids" in the mapped SQL, letting one call serve many agents instead
     * of one query per agent.
     */
    List<AgentShipVo> listByAgentIds(@Param("ids") List<Long> ids);
}
