/*
 * Declares a BaseService for AgentShipEntity link rows: removing and listing by agent id, batch
 * inserting one id with a list of ship ids, listing views for several agents, and sending a list
 * of rows.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.AgentShipEntity;
import com.norredex.seacon.backend.pms.vo.AgentShipVo;

import java.util.List;

public interface AgentShipService extends BaseService<AgentShipEntity> {

    void removeByAgentId(Long agentId);

    void insertBatch(Long id, List<Long> shipIds);

    List<AgentShipEntity> listByAgentId(Long profileId);

    List<AgentShipVo> listByAgentIds(List<Long> agentIds);

    void send(List<AgentShipEntity> agentShipList);
}
