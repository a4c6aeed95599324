/*
 * Declares the Spring-managed mapper for material inventory, with MaterialInventoryDto,
 * MaterialInventoryEntity and MaterialInventoryVo as its DTO, entity and view types.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface MaterialInventoryConverter extends EntityMapper<MaterialInventoryDto, MaterialInventoryEntity, MaterialInventoryVo> {
}
