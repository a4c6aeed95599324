/*
 * Binds the shared EntityMapper contract to the relief request DTO, the CrewRequestReliefInfo
 * entity and the VO, in that order, with a Spring-managed implementation.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewRequestReliefConverter extends EntityMapper<CrewRequestReliefDto, CrewRequestReliefInfo, CrewRequestReliefVo> {
}
