/*
 * Declares the Spring-registered mapper for crew promotion experience records; on top of the
 * shared entity, DTO and VO conversions, it adds a list conversion from VOs back to DTOs.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionExperienceDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionExperienceVo;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * 船员上船晋升经历表 转换器
 */
@Mapper(componentModel = "spring")
public interface CrewPromotionExperienceConverter
        extends EntityMapper<CrewPromotionExperienceDto, CrewPromotionExperience, CrewPromotionExperienceVo> {

    /**
     * Runs opposite to the inherited toVO direction, for callers that hold view objects and need
     * DTOs.
     */
    List<CrewPromotionExperienceDto> voListToDTOList(List<CrewPromotionExperienceVo> voList);

}
