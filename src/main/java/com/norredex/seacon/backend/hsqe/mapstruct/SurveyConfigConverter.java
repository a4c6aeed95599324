/*
 * Declares the Spring-scoped MapStruct mapper for survey configuration; every conversion method is
 * inherited from EntityMapper through its three type arguments.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SurveyConfigConverter extends EntityMapper<SurveyConfigDto, SurveyConfigEntity, SurveyConfigVo> {

}
