/*
 * Declares the Spring-managed MapStruct mapper for CheckConfigItemDetail; its body is empty, so
 * all of its methods come from EntityMapper, typed in DTO, entity, view order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CheckConfigItemDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CheckConfigItemDetailConverter extends EntityMapper<CheckConfigItemDetailDto, CheckConfigItemDetailEntity, CheckConfigItemDetailVo> {
}
