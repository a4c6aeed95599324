package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import com.norredex.seacon.backend.hsqe.model.vo.IncidentNearMissBasicVo;

import org.mapstruct.Mapper;

/**
 * Spring-managed mapper for the basic near-miss record. It declares nothing beyond the inherited
 * EntityMapper conversions.
 */
@Mapper(componentModel = "spring")
public interface IncidentNearMissBasicConverter extends EntityMapper<IncidentNearMissBasicDto, IncidentNearMissBasicEntity, IncidentNearMissBasicVo> {

}
