package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoVo;

import org.mapstruct.Mapper;

/**
 * @Description: 受伤疾病信息主表 CrewInjuryIllnessInfo 的 DTO、Entity、VO 转换器。
 */
@Mapper(componentModel = "spring")
public interface CrewInjuryIllnessInfoConverter extends EntityMapper<CrewInjuryIllnessInfoDto, CrewInjuryIllnessInfo, CrewInjuryIllnessInfoVo> {
}
