/*
 * Declares module conversions: single and list toDTO, toVO and toEntity come from EntityMapper,
 * toPageVo adds a paged view, and componentModel spring makes the MapStruct implementation an
 * injectable bean.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.ModuleDto;
import com.norredex.seacon.backend.system.model.entity.ModuleEntity;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ModuleConverter extends EntityMapper<ModuleDto, ModuleEntity, ModuleVo> {

    Page<ModuleVo> toPageVo(IPage<ModuleEntity> page);
}
