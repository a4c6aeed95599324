/*
 * Declares the Spring-injectable mapper between CrewTrainingFileRelationDto,
 * CrewTrainingFileRelation and CrewTrainingFileRelationVo; every conversion it offers is inherited
 * from EntityMapper, instantiated with these types in DTO, entity, VO order.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingFileRelationVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewTrainingFileRelationConverter extends EntityMapper<CrewTrainingFileRelationDto, CrewTrainingFileRelation, CrewTrainingFileRelationVo> {

}
