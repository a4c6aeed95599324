/*
 * Binds the shared EntityMapper contract to the promotion file relation DTO, entity and VO, in
 * that order, and asks MapStruct for a Spring-managed implementation.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionFileRelationVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewPromotionFileRelationConverter extends EntityMapper<CrewPromotionFileRelationDto, CrewPromotionFileRelation, CrewPromotionFileRelationVo> {
}
