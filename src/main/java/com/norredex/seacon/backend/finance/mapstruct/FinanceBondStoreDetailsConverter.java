package com.norredex.seacon.backend.finance.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDetailsDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreDetailsVo;

import org.mapstruct.Mapper;

/**
 *@description: List<FinanceBondStoreDetailsEntity,FinanceBondStoreDetailsDto,FinanceBondStoreDetailsVo> 转换类
 */
@Mapper(componentModel = "spring")
public interface FinanceBondStoreDetailsConverter extends EntityMapper<FinanceBondStoreDetailsDto, FinanceBondStoreDetailsEntity, FinanceBondStoreDetailsVo> {
}
