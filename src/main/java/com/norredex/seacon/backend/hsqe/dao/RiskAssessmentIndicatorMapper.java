package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentIndicatorEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 风险映射指标 Mapper
 *
 */
@Mapper
public interface RiskAssessmentIndicatorMapper extends BaseMapper<RiskAssessmentIndicatorEntity> {
}
