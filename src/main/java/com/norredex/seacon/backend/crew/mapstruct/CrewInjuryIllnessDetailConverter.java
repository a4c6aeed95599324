package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessDetailVo;

import org.mapstruct.Mapper;

/**
 * @Description: 受伤疾病详情 CrewInjuryIllnessDetail 的 DTO、Entity、VO 转换器。
 */
@Mapper(componentModel = "spring")
public interface CrewInjuryIllnessDetailConverter extends EntityMapper<CrewInjuryIllnessDetailDto, CrewInjuryIllnessDetail, CrewInjuryIllnessDetailVo> {
}
