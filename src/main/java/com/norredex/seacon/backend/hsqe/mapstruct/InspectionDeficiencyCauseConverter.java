/*
 * Declares the cause converter as a MapStruct mapper with the Spring component model, typed
 * through EntityMapper over the cause DTO, entity and VO; InspectionDeficiencyCauseConverterImpl
 * supplies its methods.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;

import org.mapstruct.Mapper;

@Mapper(componentModel="spring")
public interface InspectionDeficiencyCauseConverter extends EntityMapper<InspectionDeficiencyCauseDto, InspectionDeficiencyCauseEntity, InspectionDeficiencyCauseVo> {
}
