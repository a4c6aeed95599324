/*
 * Declares the DTO, entity and VO mapping contract for basic deficiency records through the shared
 * EntityMapper. It is registered under the Spring component model so its implementation can be
 * injected.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyBasicVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface InspectionDeficiencyBasicConverter extends EntityMapper<InspectionDeficiencyBasicDto, InspectionDeficiencyBasicEntity, InspectionDeficiencyBasicVo> {

}
