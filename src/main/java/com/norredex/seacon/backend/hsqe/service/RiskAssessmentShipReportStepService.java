/*
 * Declares the service contract for the unloading steps of a ship assessment report on IService:
 * insertStep returns an entity, the steps of a report come back either as VOs or as entities, and
 * deletion and renaming each report success as a boolean.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportStepDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportStepEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportStepVo;

import java.util.List;

/**
 * 基础风险评估-船舶评估-化学品卸货步骤(RiskAssessmentShipReportStep)表服务接口
 *
 */
public interface RiskAssessmentShipReportStepService extends IService<RiskAssessmentShipReportStepEntity> {


    /**
     * 插入步骤
     *
     * @param dto
     * @return
     */
    RiskAssessmentShipReportStepEntity insertStep(RiskAssessmentShipReportStepDto dto);

    /**
     * 查询报告下的所有卸货步骤
     *
     * @param reportId
     * @return
     */
    List<RiskAssessmentShipReportStepVo> getStepsByReportId(Long reportId);

    /**
     * Returns entities, whereas getStepsByReportId returns VOs for the same reportId.
     */
    List<RiskAssessmentShipReportStepEntity> getStepListByReportId(Long reportId);


    boolean deleteStepWithCheck(Long id);


    boolean updateStepName(RiskAssessmentShipReportStepDto dto);

}
