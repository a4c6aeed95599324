package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportStepEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 风险评估船端步骤表 Mapper
 *
 */
@Mapper
public interface RiskAssessmentShipReportStepMapper extends BaseDao<RiskAssessmentShipReportStepEntity> {
}
