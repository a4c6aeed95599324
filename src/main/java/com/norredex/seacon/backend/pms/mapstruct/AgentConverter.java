/*
 * Declares the Spring-managed mapper for agents, with AgentDto, AgentEntity and AgentVo as its
 * DTO, entity and view types, in the order EntityMapper takes them.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.AgentDto;
import com.norredex.seacon.backend.pms.entity.AgentEntity;
import com.norredex.seacon.backend.pms.vo.AgentVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AgentConverter extends EntityMapper<AgentDto, AgentEntity, AgentVo> {
}
