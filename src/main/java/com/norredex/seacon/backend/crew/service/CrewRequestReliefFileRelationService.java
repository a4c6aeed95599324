/*
 * Service for files attached to crew change application details. saveOrUpdateFlileRelation takes a
 * list of file DTOs plus the relief id they belong to, and findFileByReliefId lists them back as
 * view objects.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefFileRelationVo;

import java.util.List;

/**
 * <p>
 * 换人申请详情资料附件表 服务类
 * </p>
 *
 */
public interface CrewRequestReliefFileRelationService extends IService<CrewRequestReliefFileRelation> {

    void saveOrUpdateFlileRelation(List<CrewRequestReliefFileRelationDto> requestReliefFileDtoList, Long reliefId);

    List<CrewRequestReliefFileRelationVo> findFileByReliefId(Long reliefId);

}
