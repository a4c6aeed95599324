/*
 * Declares the risk assessment base converter only through the shared EntityMapper over its DTO,
 * entity and view object types. It adds no methods of its own.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentBaseVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface RiskAssessmentBaseConverter extends EntityMapper<RiskAssessmentBaseDto, RiskAssessmentBaseEntity, RiskAssessmentBaseVo> {
}
