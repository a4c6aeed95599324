/*
 * Declares conversions among DictDataDto, DictDataEntity and DictDataVo through EntityMapper; with
 * componentModel spring, the mapper is available for injection as a Spring bean.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.DictDataDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.vo.DictDataVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface DictDataConverter extends EntityMapper<DictDataDto, DictDataEntity, DictDataVo> {
}
