/*
 * Declares the DTO, entity and VO mapping contract for deficiency actions through the shared
 * EntityMapper. It uses the Spring component model, so its implementation is injected as a bean.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface InspectionDeficiencyActionConverter extends EntityMapper<InspectionDeficiencyActionDto, InspectionDeficiencyActionEntity, InspectionDeficiencyActionVo> {
}
