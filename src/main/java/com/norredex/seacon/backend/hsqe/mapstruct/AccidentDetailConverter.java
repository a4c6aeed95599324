/*
 * Declares the MapStruct mapper for accident detail records, inheriting DTO, entity and VO
 * conversions from EntityMapper and generated as a Spring bean.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AccidentDetailConverter extends EntityMapper<AccidentDetailDto, AccidentDetailEntity, AccidentDetailVo> {
}
