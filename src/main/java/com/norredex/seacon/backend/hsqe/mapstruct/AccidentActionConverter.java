/*
 * Declares the Spring-managed converter that moves accident action data between its DTO, entity
 * and VO forms through the toDTO, toVO and toEntity methods inherited from EntityMapper.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentActionDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentActionEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentActionVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AccidentActionConverter  extends EntityMapper<AccidentActionDto, AccidentActionEntity, AccidentActionVo> {}
