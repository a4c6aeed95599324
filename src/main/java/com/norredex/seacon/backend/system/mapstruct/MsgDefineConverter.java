/*
 * Declares message-definition conversions: single and list toDTO, toVO and toEntity come from
 * EntityMapper, toPageVo adds a paged view, and componentModel spring makes the MapStruct
 * implementation an injectable bean.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.MsgDefineDto;
import com.norredex.seacon.backend.system.model.entity.MsgDefineEntity;
import com.norredex.seacon.backend.system.model.vo.MsgDefineVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface MsgDefineConverter extends EntityMapper<MsgDefineDto, MsgDefineEntity, MsgDefineVo> {

    Page<MsgDefineVo> toPageVo(IPage<MsgDefineEntity> page);
}
