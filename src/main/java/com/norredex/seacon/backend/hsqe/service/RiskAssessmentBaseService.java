/*
 * Declares the service contract for base risk assessment entities on MyBatis-Plus IService. Two
 * paging entries coexist: getPage takes a RiskAssessmentBaseQuery and yields VOs, while
 * queryAllByPage takes the DTO, yields raw entities and declares BusinessException. The detail
 * view is looked up by componentId and componentType rather than by entity id.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentBaseQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentBaseDetailVO;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentBaseVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

public interface RiskAssessmentBaseService extends IService<RiskAssessmentBaseEntity> {

    IPage<RiskAssessmentBaseVo> getPage(RiskAssessmentBaseQuery queParam);

    IPage<RiskAssessmentBaseEntity> queryAllByPage(RiskAssessmentBaseDto dto) throws BusinessException;


    List<RiskAssessmentBaseEntity> queryAll(RiskAssessmentBaseDto dto);

    RiskAssessmentBaseEntity queryOne(RiskAssessmentBaseDto dto) ;

    Long insert(RiskAssessmentBaseDto dto);

    boolean update(RiskAssessmentBaseDto dto);

    RiskAssessmentBaseDetailVO getBaseDetailNew(Long componentId, String componentType);
}
