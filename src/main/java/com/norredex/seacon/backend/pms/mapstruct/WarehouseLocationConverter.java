/*
 * Declares the warehouse location converter as a Spring-injectable MapStruct mapper whose entity,
 * DTO and VO conversions all come from EntityMapper, with nothing added.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.WarehouseLocationDto;
import com.norredex.seacon.backend.pms.entity.WarehouseLocationEntity;
import com.norredex.seacon.backend.pms.vo.WarehouseLocationVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface WarehouseLocationConverter extends EntityMapper<WarehouseLocationDto, WarehouseLocationEntity, WarehouseLocationVo> {
}
