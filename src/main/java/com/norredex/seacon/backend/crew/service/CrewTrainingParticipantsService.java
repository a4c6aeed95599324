/*
 * Service contract for training participants, with two list queries that return participant view
 * objects.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingParticipantsVo;

import java.util.List;

public interface CrewTrainingParticipantsService extends IService<CrewTrainingParticipants> {

    /**
     * Takes a participants DTO as the filter, as does selectTrainingParticipantsWithInfo, and both
     * return the same view type.
     */
    List<CrewTrainingParticipantsVo> queryList(CrewTrainingParticipantsDto participants);

    List<CrewTrainingParticipantsVo>selectTrainingParticipantsWithInfo(CrewTrainingParticipantsDto query);
}
