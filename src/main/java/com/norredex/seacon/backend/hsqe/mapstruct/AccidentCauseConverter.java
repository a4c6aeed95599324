/*
 * Declares the Spring-managed converter for accident cause data, moving it between DTO, entity and
 * VO forms through toDTO, toVO and toEntity inherited from EntityMapper.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentCauseVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AccidentCauseConverter  extends EntityMapper<AccidentCauseDto, AccidentCauseEntity, AccidentCauseVo> {}
