package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanDetailsVo;

import org.mapstruct.Mapper;

/**
 * @Description: 培训计划明细转换器
 */
@Mapper(componentModel = "spring")
public interface TrainingPlanDetailsConverter extends EntityMapper<TrainingPlanDetailsDto, TrainingPlanDetailsEntity, TrainingPlanDetailsVo> {
}
