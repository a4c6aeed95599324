/*
 * Spring-injectable mapper for training participants, typed as EntityMapper over
 * CrewTrainingParticipantsDto, CrewTrainingParticipants and CrewTrainingParticipantsVo in that
 * order; it adds no methods, so every conversion it offers is inherited from EntityMapper.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingParticipantsVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewTrainingParticipantsConverter extends EntityMapper<CrewTrainingParticipantsDto, CrewTrainingParticipants, CrewTrainingParticipantsVo> {

}
