package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 风险评估指标表 Mapper
 *
 */
@Mapper
public interface RiskAssessmentShipReportIndicatorMapper extends BaseMapper<RiskAssessmentShipReportIndicatorEntity> {
}
