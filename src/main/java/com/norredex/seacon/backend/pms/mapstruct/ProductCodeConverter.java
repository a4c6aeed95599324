package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.ProductCodeDto;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.vo.ProductTreeVo;

import org.mapstruct.Mapper;

/**
 * 产品集转换器
 *
 * <p>提供 ProductCodeEntity, ProductCodeDto, ProductTreeVo 之间的转换方法</p>
 *
 */
@Mapper(componentModel = "spring")
public interface ProductCodeConverter extends EntityMapper<ProductCodeDto, ProductCodeEntity, ProductTreeVo> {
}
