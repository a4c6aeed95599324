/*
 * Declares the survey history converter as a Spring-managed MapStruct mapper. All its DTO, entity
 * and view conversions come from EntityMapper, and it adds no methods of its own.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyHistoryVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SurveyHistoryConverter extends EntityMapper<SurveyHistoryDto, SurveyHistoryEntity, SurveyHistoryVo> {
}
