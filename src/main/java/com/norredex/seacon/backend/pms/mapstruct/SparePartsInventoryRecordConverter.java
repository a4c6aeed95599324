/*
 * Declares the record converter contract by binding the DTO, entity and VO types, in that order,
 * to EntityMapper.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryRecordEntity;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryRecordVo;

import org.mapstruct.Mapper;

/**
 * componentModel "spring" makes the mapper implementation a Spring-managed bean that can be
 * injected.
 */
@Mapper(componentModel = "spring")
public interface SparePartsInventoryRecordConverter extends EntityMapper<SparePartsInventoryRecordDto, SparePartsInventoryRecordEntity, SparePartsInventoryRecordVo> {

}
