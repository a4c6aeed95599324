/*
 * Service contract linking training records to files, with a save-or-update of those links and a
 * lookup by training id.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingFileRelationVo;

import java.util.List;

public interface CrewTrainingFileRelationService extends IService<CrewTrainingFileRelation> {

    /**
     * Applies the given file relation DTOs to the training named by trainingId in one call.
     */
    void saveOrUpdateFlileRelation(List<CrewTrainingFileRelationDto> crewTrainingFileRelationList, Long trainingId);

    List<CrewTrainingFileRelationVo> queryByTrainingId(Long id);
}
