/*
 * Declares the dictionary conversions between DictDto, DictEntity and DictVo by extending
 * EntityMapper; DictConverterImpl supplies them as a Spring bean.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.DictDto;
import com.norredex.seacon.backend.system.model.entity.DictEntity;
import com.norredex.seacon.backend.system.model.vo.DictVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface DictConverter extends EntityMapper<DictDto, DictEntity, DictVo> {
}
