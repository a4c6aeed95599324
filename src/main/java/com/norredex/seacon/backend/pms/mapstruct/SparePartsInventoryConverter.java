/*
 * Declares the spare-parts inventory conversions by binding EntityMapper to its DTO, entity and VO
 * types. The spring component model lets callers inject the implementation.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SparePartsInventoryConverter
    extends EntityMapper<
        SparePartsInventoryDto, SparePartsInventoryEntity, SparePartsInventoryVo> {}
