package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreVo;

import org.mapstruct.Mapper;

/**
 *@description: List<FinanceBondStoreEntity,FinanceBondStoreDto,FinanceBondStoreVo> 转换类
 */
@Mapper(componentModel = "spring")
public interface FinanceBondStoreConverter extends EntityMapper<FinanceBondStoreDto, FinanceBondStoreEntity, FinanceBondStoreVo> {
}
