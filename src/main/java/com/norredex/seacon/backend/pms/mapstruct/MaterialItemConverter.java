/*
 * Declares a Spring-managed MapStruct mapper for material items; the EntityMapper base supplies
 * DTO, entity and view object conversions, and two extra methods handle paging and import rows.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.MaterialItemDto;
import com.norredex.seacon.backend.pms.dto.MaterialItemImportDto;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;

import org.mapstruct.Mapper;

/**
 * 物品主数据转换器
 *
 */
@Mapper(componentModel = "spring")
public interface MaterialItemConverter extends EntityMapper<MaterialItemDto, MaterialItemEntity, MaterialItemVo> {

    /**
     * Converts a page of entities into a page of view objects, keeping its paging metadata.
     */
    Page<MaterialItemVo> toPageVo(IPage<MaterialItemEntity> records);


    MaterialItemEntity importDtoToEntity(MaterialItemImportDto item);
}
