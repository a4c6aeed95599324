package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseSingleVesselDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseSingleVesselEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseSingleVesselVo;

import org.mapstruct.Mapper;

/**
 * MapStruct mapper between ExerciseSingleVesselDto, ExerciseSingleVesselEntity and ExerciseSingleVesselVo, registered as a Spring bean.
 */
@Mapper(componentModel = "spring")
public interface ExerciseSingleVesselConverter extends EntityMapper<ExerciseSingleVesselDto, ExerciseSingleVesselEntity, ExerciseSingleVesselVo> {
}
