package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseAttachmentVo;

import org.mapstruct.Mapper;

/**
 * 演练附录信息
 *
 */
@Mapper(componentModel = "spring")
public interface ExerciseAttachmentConverter extends EntityMapper<ExerciseAttachmentDto, ExerciseAttachmentEntity, ExerciseAttachmentVo> {
}
