package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreCommunicateDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreCommunicateEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShipShoreCommunicateVo;

import org.mapstruct.Mapper;

/**
 * MapStruct mapper between ExerciseShipShoreCommunicateDto, ExerciseShipShoreCommunicateEntity and ExerciseShipShoreCommunicateVo, registered as a Spring bean.
 */
@Mapper(componentModel = "spring")
public interface ExerciseShipShoreCommunicateConverter extends EntityMapper<ExerciseShipShoreCommunicateDto, ExerciseShipShoreCommunicateEntity, ExerciseShipShoreCommunicateVo> {
}
