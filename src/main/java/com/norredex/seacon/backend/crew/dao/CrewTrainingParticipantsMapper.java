/*
 * Participant access: BaseMapper gives entity CRUD, and two list queries take the same DTO, the
 * second also returning training details.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingParticipantsVo;

import java.util.List;

public interface CrewTrainingParticipantsMapper extends BaseMapper<CrewTrainingParticipants> {

    /**
     * 获取培训人员关联信息
     * @param dto 查询信息
     * @return 关联信息
     */
    List<CrewTrainingParticipantsVo> queryList(CrewTrainingParticipantsDto dto);

    /**
     * 获取培训人员关联信息（带培训信息）
     * @param participantsDto 查询信息
     * @return 关联信息
     */
    List<CrewTrainingParticipantsVo> selectTrainingParticipantsWithInfo(CrewTrainingParticipantsDto participantsDto);
}
