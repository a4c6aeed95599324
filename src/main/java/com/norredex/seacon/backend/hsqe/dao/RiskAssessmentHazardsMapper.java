package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 风险评估危害基础表 Mapper
 *
 */
@Mapper
public interface RiskAssessmentHazardsMapper extends BaseDao<RiskAssessmentHazardsEntity> {
}
