/*
 * Declares message-record conversions: single and list toDTO, toVO and toEntity come from
 * EntityMapper, toPageVo adds a paged view, and componentModel spring makes the MapStruct
 * implementation an injectable bean.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.entity.MsgRecordEntity;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface MsgRecordConverter extends EntityMapper<MsgRecordDto, MsgRecordEntity, MsgRecordVo> {

    Page<MsgRecordVo> toPageVo(IPage<MsgRecordEntity> page);
}
