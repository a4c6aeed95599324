/*
 * Declares the Spring-injectable MapStruct mapper that ties PhotoMessageDto, PhotoMessageEntity
 * and PhotoMessageVo to the shared EntityMapper contract; PhotoMessageConverterImpl carries out
 * the conversions.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.PhotoMessageDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.vo.PhotoMessageVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface PhotoMessageConverter extends EntityMapper<PhotoMessageDto, PhotoMessageEntity, PhotoMessageVo> {
}
