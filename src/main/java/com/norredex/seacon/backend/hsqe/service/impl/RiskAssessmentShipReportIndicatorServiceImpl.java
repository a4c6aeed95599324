package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportIndicatorMapper;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportIndicatorService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 船舶安全风险评估报告-单艘风险评估-风险分析方法 (RiskAssessmentShipReportIndicator)表服务实现类
 *
 */
@Service("riskAssessmentShipReportIndicatorService")
public class RiskAssessmentShipReportIndicatorServiceImpl extends ServiceImpl<RiskAssessmentShipReportIndicatorMapper, RiskAssessmentShipReportIndicatorEntity> implements RiskAssessmentShipReportIndicatorService {

    /**
     * 根据报告ID查询风险点指标列表（按风险点分组，组内按sort排序）
     * @param reportId 报告ID
     * @return 指标列表，已排除已删除数据
     */
    @Override
    public List<RiskAssessmentShipReportIndicatorEntity> getIndicatorListByReportId(Long reportId) {
        // 构建查询条件
        LambdaQueryWrapper<RiskAssessmentShipReportIndicatorEntity> queryWrapper = new LambdaQueryWrapper<>();
        // The indicators of every hazard in the report come back together. insertHazard restarts
        // sort at 1 for each hazard, so they are ordered by hazard first, then by sort.
        queryWrapper.eq(RiskAssessmentShipReportIndicatorEntity::getReportId, reportId)
                    .eq(RiskAssessmentShipReportIndicatorEntity::getIsDeleted, 0)
                    .orderByAsc(RiskAssessmentShipReportIndicatorEntity::getHazardId)
                    .orderByAsc(RiskAssessmentShipReportIndicatorEntity::getSort);
        
        // 执行查询
        return this.list(queryWrapper);
    }
}
