package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShipShoreVo;

import org.mapstruct.Mapper;

/**
 * MapStruct mapper between ExerciseShipShoreDto, ExerciseShipShoreEntity and ExerciseShipShoreVo, registered as a Spring bean.
 */
@Mapper(componentModel = "spring")
public interface ExerciseShipShoreConverter extends EntityMapper<ExerciseShipShoreDto, ExerciseShipShoreEntity, ExerciseShipShoreVo> {
}
