/*
 * Declares the service contract for risk assessment project entities on BaseService: a paged VO
 * query, a DTO-filtered list that declares BusinessException, a lookup by id, and the writes
 * saveOne, update and deleteById. The three writes report their outcome in different forms: a
 * boolean, a boxed Boolean and a String.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentProjectVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

public interface RiskAssessmentProjectService extends BaseService<RiskAssessmentProjectEntity> {

    IPage<RiskAssessmentProjectVo> getPage(RiskAssessmentProjectQuery queParam);

    List<RiskAssessmentProjectEntity> queryAll(RiskAssessmentProjectDto dto) throws BusinessException;

    RiskAssessmentProjectEntity getOneById(Long id);

    boolean saveOne(RiskAssessmentProjectDto riskAssessmentProjectDto);

    Boolean update(RiskAssessmentProjectDto riskAssessmentProjectDto);

    String deleteById(Long id);
}
