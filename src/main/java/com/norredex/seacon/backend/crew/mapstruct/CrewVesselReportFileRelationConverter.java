/*
 * Declares the mapping contract for report file relation records by filling EntityMapper's DTO,
 * entity and VO type slots, with a Spring component model so the implementing class can be
 * injected through this interface.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportFileRelationVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewVesselReportFileRelationConverter extends EntityMapper<CrewVesselReportFileRelationDto, CrewVesselReportFileRelation, CrewVesselReportFileRelationVo> {
}
