package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreInventoryDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreInventoryVo;

import org.mapstruct.Mapper;

/**
 *@description: List<FinanceBondStoreInventoryEntity,FinanceBondStoreInventoryDto,FinanceBondStoreInventoryVo> 转换类
 */
@Mapper(componentModel = "spring")
public interface FinanceBondStoreInventoryConverter extends EntityMapper<FinanceBondStoreInventoryDto, FinanceBondStoreInventoryEntity, FinanceBondStoreInventoryVo> {
}
