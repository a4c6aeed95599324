/*
 * Declares the Spring-managed mapper for material inventory records, with
 * MaterialInventoryRecordDto, MaterialInventoryRecordEntity and MaterialInventoryRecordVo as its
 * DTO, entity and view types, in the order EntityMapper takes them.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryRecordEntity;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryRecordVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface MaterialInventoryRecordConverter extends EntityMapper<MaterialInventoryRecordDto, MaterialInventoryRecordEntity, MaterialInventoryRecordVo> {
}
