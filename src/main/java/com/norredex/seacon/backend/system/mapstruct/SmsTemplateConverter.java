/*
 * Declares the Spring-injectable MapStruct mapper binding SmsTemplateLibraryDto, SmsTemplateEntity
 * and SmsTemplateLibraryVo to EntityMapper; SmsTemplateConverterImpl does the field copying.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.SmsTemplateLibraryDto;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import com.norredex.seacon.backend.system.model.vo.SmsTemplateLibraryVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SmsTemplateConverter extends EntityMapper<SmsTemplateLibraryDto, SmsTemplateEntity, SmsTemplateLibraryVo> {
}
