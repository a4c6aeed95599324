package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseLogDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseLogEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseLogVo;

import org.mapstruct.Mapper;

/**
 * 演习日志
 *
 */
@Mapper(componentModel = "spring")
public interface ExerciseLogConverter extends EntityMapper<ExerciseLogDto, ExerciseLogEntity, ExerciseLogVo> {
}
