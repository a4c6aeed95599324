/*
 * Declares the Spring-managed converter for accident case closure data, carrying it between DTO,
 * entity and VO forms through the toDTO, toVO and toEntity methods inherited from EntityMapper.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCaseClosureDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCaseClosureEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentCaseClosureVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AccidentCaseClosureConverter  extends EntityMapper<AccidentCaseClosureDto, AccidentCaseClosureEntity, AccidentCaseClosureVo> {}
