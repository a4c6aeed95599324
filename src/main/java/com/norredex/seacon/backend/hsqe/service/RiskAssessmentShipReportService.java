/*
 * Declares the service contract for ship assessment reports on IService. Saving comes in two
 * forms, saveShipReport with a save DTO and saveShipReportNew with a create DTO that may throw
 * BusinessException, and both return a report entity. Reading likewise pairs getReportWithHazards,
 * which returns the save DTO, with getReportDetailNew, which returns a detail VO. Report numbering
 * also comes in two forms, getNextReportNum and getNextReportNumNew.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportCreateDTO;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportSaveDTO;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentShipReportQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportDetailVO;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

/**
 * 基础风险评估-船舶评估(RiskAssessmentShipReport)表服务接口
 *
 */
public interface RiskAssessmentShipReportService extends IService<RiskAssessmentShipReportEntity> {

    IPage<RiskAssessmentShipReportVo> getPage(RiskAssessmentShipReportQuery query);

    /**
     * Takes a report id and returns a String, and is the only read in this contract that declares
     * BusinessException.
     */
    String export(Long id) throws BusinessException;

    RiskAssessmentShipReportEntity saveShipReport(RiskAssessmentShipReportSaveDTO dto);

    /**
     * 新增/编辑船舶评估报告基础信息（不含危险化学品）
     *
     * @param dto 新接口DTO
     * @return 保存后的报告实体
     */
    RiskAssessmentShipReportEntity saveShipReportNew(RiskAssessmentShipReportCreateDTO dto) throws BusinessException;

    RiskAssessmentShipReportSaveDTO getReportWithHazards(Long id);

    /**
     * 获取报告详细信息（新版，包含危险化学品与指标）
     *
     * @param reportId 报告ID
     * @return 新结构详情VO
     */
    RiskAssessmentShipReportDetailVO getReportDetailNew(Long reportId);

    void deleteReport(Long id);

    /**
     * 获取下一个报告编号
     * @return 格式化的报告编号
     */
    String getNextReportNum();
    
    /**
     * 获取下一个报告编号（新版）
     * @return 格式化的报告编号
     */
    String getNextReportNumNew();
}
