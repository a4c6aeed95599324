package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentStepEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 风险评估步骤 Mapper
 *
 */
@Mapper
public interface RiskAssessmentStepMapper extends BaseMapper<RiskAssessmentStepEntity> {
}
