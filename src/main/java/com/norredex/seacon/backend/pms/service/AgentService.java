/*
 * Declares the agent service on MyBatis-Plus IService for AgentEntity: paged querying into
 * AgentVo, save and update from an AgentDto, and lookup and delete by id.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.dto.AgentDto;
import com.norredex.seacon.backend.pms.entity.AgentEntity;
import com.norredex.seacon.backend.pms.query.AgentQuery;
import com.norredex.seacon.backend.pms.vo.AgentVo;

public interface AgentService extends IService<AgentEntity> {

    IPage<AgentVo> queryPage(AgentQuery agentQuery);

    boolean saveAgent(AgentDto agentDto);

    boolean updateAgent(AgentDto agentDto);

    AgentVo detailByid(Long id);

    void deleteById(Long id);

    /**
     * Returns void, unlike saveAgent and updateAgent, so no success flag comes back to the caller.
     */
    void sync(AgentDto agentDto);
}
