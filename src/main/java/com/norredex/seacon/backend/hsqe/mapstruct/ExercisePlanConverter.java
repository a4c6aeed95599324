/*
 * Declares the Spring-managed mapping contract for exercise plans between ExercisePlanDto,
 * ExercisePlanEntity and ExercisePlanVo, adding nothing to what EntityMapper declares.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ExercisePlanConverter extends EntityMapper<ExercisePlanDto, ExercisePlanEntity, ExercisePlanVo> {
}
