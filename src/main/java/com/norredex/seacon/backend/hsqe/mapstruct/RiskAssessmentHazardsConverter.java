package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentHazardsDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentHazardsVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 风险识别因子表 对象转换器
 * </p>
 */
@Mapper(componentModel = "spring")
@SuppressWarnings("all")
public interface RiskAssessmentHazardsConverter extends EntityMapper<RiskAssessmentHazardsDto, RiskAssessmentHazardsEntity, RiskAssessmentHazardsVo> {



}
