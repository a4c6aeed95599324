package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewEvaluateInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoFileVo;

import org.mapstruct.Mapper;

/**
 * @Description: 平时评价记录附件 CrewEvaluateInfoFile 的 DTO、Entity、VO 转换器。
 */
@Mapper(componentModel = "spring")
public interface CrewEvaluateInfoFileConverter extends EntityMapper<CrewEvaluateInfoFileDto, CrewEvaluateInfoFile, CrewEvaluateInfoFileVo> {
}
