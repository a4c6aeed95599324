/*
 * Binds the shared EntityMapper contract to the relief file relation DTO, entity and VO, in that
 * order, and asks MapStruct for an implementation registered with Spring.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefFileRelationVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewRequestReliefFileRelationConverter extends EntityMapper<CrewRequestReliefFileRelationDto, CrewRequestReliefFileRelation, CrewRequestReliefFileRelationVo> {
}
