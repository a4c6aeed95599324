/*
 * Spring-scoped MapStruct mapper for ship-report steps that binds EntityMapper's type parameters
 * to the step DTO, entity and VO. It declares no methods of its own, so all its conversions come
 * from EntityMapper.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportStepDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportStepEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportStepVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface RiskAssessmentShipReportStepConverter extends EntityMapper<RiskAssessmentShipReportStepDto, RiskAssessmentShipReportStepEntity, RiskAssessmentShipReportStepVo> {
}
