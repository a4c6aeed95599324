package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 风险汇报明细表 对象转换器
 * </p>
 */
@Mapper(componentModel = "spring")
@SuppressWarnings("all")
public interface RiskAssessmentShipReportConverter extends EntityMapper<RiskAssessmentShipReportDto, RiskAssessmentShipReportEntity, RiskAssessmentShipReportVo> {



}
