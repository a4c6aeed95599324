package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportHazardVo;

import org.mapstruct.Mapper;

/**
 * 风险评估船舶报告危害转换接口
 * Risk Assessment Ship Report Hazard Converter Interface
 * 用于在 DTO、Entity 和 VO 之间进行转换
 * 继承 EntityMapper 提供标准转换方法
 * Used for converting between DTO, Entity and VO
 * Inherits EntityMapper for standard conversion methods
 */
@Mapper(componentModel = "spring")
public interface RiskAssessmentShipReportHazardConverter extends EntityMapper<RiskAssessmentShipReportHazardDto, RiskAssessmentShipReportHazardEntity, RiskAssessmentShipReportHazardVo> {
}
