/*
 * Declares the service contract for hazardous chemicals recorded on a ship assessment report, on
 * BaseService. Two families of calls coexist. getById, save, update and deleteById use the plain
 * DTO and return a VO, Integer or String. insertHazard and updateHazardName take the insert DTO
 * and return the entity or a boolean, and deleteHazardWithIndicators takes an id and returns a
 * boolean. getHazardListByReportId gathers the hazard entities for one report.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardInsertDTO;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportHazardVo;

import java.util.List;

/**
 * 基础风险评估-船舶评估-报告危险化学品(RiskAssessmentShipReportHazard)表服务接口
 *
 */
public interface RiskAssessmentShipReportHazardService extends BaseService<RiskAssessmentShipReportHazardEntity> {

    RiskAssessmentShipReportHazardVo getById(Long id);

    Integer save(RiskAssessmentShipReportHazardDto dto);

    Integer update(RiskAssessmentShipReportHazardDto dto);

    String deleteById(Long id);

    /**
     * 插入危险化学品
     *
     * @param dto
     * @return
     */
    RiskAssessmentShipReportHazardEntity insertHazard(RiskAssessmentShipReportHazardInsertDTO dto);

    /**
     * 删除危险化学品
     *
     * @param id
     * @return
     */
    boolean deleteHazardWithIndicators(Long id);

    /**
     * 修改化学品名称
     *
     * @param dto
     * @return
     */
    boolean updateHazardName(RiskAssessmentShipReportHazardInsertDTO dto);

    /**
     * 查询船舶危险化学品
     *
     * @param reportId
     * @return
     */
    List<RiskAssessmentShipReportHazardEntity> getHazardListByReportId(Long reportId);


}
