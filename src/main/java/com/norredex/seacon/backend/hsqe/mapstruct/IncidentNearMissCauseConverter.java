/*
 * Declares a MapStruct mapper, generated as a Spring bean, that converts between near-miss cause
 * DTOs and entities. Through EntityMapper it uses IncidentNearMissBasicVo as its view type.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.IncidentNearMissBasicVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface IncidentNearMissCauseConverter extends EntityMapper<IncidentNearMissCauseDto, IncidentNearMissCauseEntity, IncidentNearMissBasicVo> {
}
