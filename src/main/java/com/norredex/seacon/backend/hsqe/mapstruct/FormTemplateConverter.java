package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.FormTemplateDto;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.vo.FormTemplateVo;

import org.mapstruct.Mapper;

/**
 * MapStruct mapper between FormTemplateDto, FormTemplateEntity and FormTemplateVo, registered as a Spring bean.
 */
@Mapper(componentModel = "spring")
public interface FormTemplateConverter extends EntityMapper<FormTemplateDto, FormTemplateEntity, FormTemplateVo> {
}
