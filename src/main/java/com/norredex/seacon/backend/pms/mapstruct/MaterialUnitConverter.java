package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.MaterialUnitDto;
import com.norredex.seacon.backend.pms.entity.MaterialUnitEntity;
import com.norredex.seacon.backend.pms.vo.MaterialUnitVo;

import org.mapstruct.Mapper;

/**
 * 物品包装转换器
 *
 */
@Mapper(componentModel = "spring")
public interface MaterialUnitConverter extends EntityMapper<MaterialUnitDto, MaterialUnitEntity, MaterialUnitVo> {
}
