package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 风险评估船端危害清单表 Mapper
 *
 */
@Mapper
public interface RiskAssessmentShipReportHazardMapper extends BaseDao<RiskAssessmentShipReportHazardEntity> {
}
