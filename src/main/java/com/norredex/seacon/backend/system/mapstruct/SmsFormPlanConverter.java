/*
 * Declares the Spring-injectable MapStruct mapper binding SmsFormPlanDto, SmsFormPlanEntity and
 * SmsFormPlanVo to EntityMapper; SmsFormPlanConverterImpl performs the field copies.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.SmsFormPlanDto;
import com.norredex.seacon.backend.system.model.entity.SmsFormPlanEntity;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SmsFormPlanConverter extends EntityMapper<SmsFormPlanDto, SmsFormPlanEntity, SmsFormPlanVo> {
}
