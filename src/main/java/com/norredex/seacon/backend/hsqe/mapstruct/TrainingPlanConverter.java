package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanVo;

import org.mapstruct.Mapper;

/**
 * @Description: 培训计划表转换器
 */
@Mapper(componentModel = "spring")
public interface TrainingPlanConverter extends EntityMapper<TrainingPlanDto, TrainingPlanEntity, TrainingPlanVo> {
}
