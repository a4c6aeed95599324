/*
 * Declares the Spring-managed MapStruct mapper for CheckConfigItem; its body is empty, so every
 * method comes from EntityMapper, typed in DTO, entity, view order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CheckConfigItemVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CheckConfigItemConverter extends EntityMapper<CheckConfigItemDto, CheckConfigItemEntity, CheckConfigItemVo> {
}
