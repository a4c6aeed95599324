/*
 * Declares the service contract for risk assessment hazard entities on IService: paged, full and
 * single queries driven by the DTO, a list by baseId, an insert that returns a Long, an update,
 * and a boolean sameNameCheck.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentHazardsDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;

import java.util.List;

public interface RiskAssessmentHazardsService extends IService<RiskAssessmentHazardsEntity> {

    IPage<RiskAssessmentHazardsEntity> queryAllByPage(RiskAssessmentHazardsDto dto);


    List<RiskAssessmentHazardsEntity> queryAll(RiskAssessmentHazardsDto dto);

    List<RiskAssessmentHazardsEntity> listHazardByBaseId(Long baseId);

    RiskAssessmentHazardsEntity queryOne(RiskAssessmentHazardsDto dto);

    /**
     * Throws the BusinessException from the common core package, not the system.exception class
     * that the other risk assessment services here declare.
     */
    Long insert(RiskAssessmentHazardsDto dto) throws BusinessException;

    boolean update(RiskAssessmentHazardsDto dto);

    boolean sameNameCheck(RiskAssessmentHazardsDto dto);

}
