package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingTrainersDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingTrainers;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingTrainersVo;

import org.mapstruct.Mapper;

/**
 * Crew终业培训培训员 转换
 */
@Mapper(componentModel = "spring")
public interface CrewTrainingTrainersConverter
    extends EntityMapper<CrewTrainingTrainersDto, CrewTrainingTrainers, CrewTrainingTrainersVo> {

}
