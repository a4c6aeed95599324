/*
 * Declares the Spring-managed mapping contract for exercise plan details between
 * ExercisePlanDetailsDto, ExercisePlanDetailsEntity and ExercisePlanDetailsVo, adding nothing
 * beyond EntityMapper's methods.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ExercisePlanDetailsConverter extends EntityMapper<ExercisePlanDetailsDto, ExercisePlanDetailsEntity, ExercisePlanDetailsVo> {
}
