package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;

import java.util.List;

/**
 * 基础风险评估-船舶评估-评估指标记录(RiskAssessmentShipReportIndicator)表服务接口
 *
 */
public interface RiskAssessmentShipReportIndicatorService extends IService<RiskAssessmentShipReportIndicatorEntity> {

    /**
     * 获取报告的评估指标列表
     *
     * @param reportId 报告ID
     * @return 指标实体列表
     */
    List<RiskAssessmentShipReportIndicatorEntity> getIndicatorListByReportId(Long reportId);
}
