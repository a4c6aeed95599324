package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentProjectVo;

import org.mapstruct.Mapper;

/**
 * <p>
 * 风险评估项目管理表 对象转换器
 * </p>
 */
@Mapper(componentModel = "spring")
@SuppressWarnings("all")
public interface RiskAssessmentProjectConverter extends EntityMapper<RiskAssessmentProjectDto, RiskAssessmentProjectEntity, RiskAssessmentProjectVo> {



}
