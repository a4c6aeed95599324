/*
 * Declares the mapping contract for injury and illness file records through EntityMapper, typed as
 * DTO, entity, VO; the Spring component model makes its implementation injectable.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoFileVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewInjuryIllnessInfoFileConverter
        extends EntityMapper<CrewInjuryIllnessInfoFileDto, CrewInjuryIllnessInfoFile, CrewInjuryIllnessInfoFileVo> {
}
