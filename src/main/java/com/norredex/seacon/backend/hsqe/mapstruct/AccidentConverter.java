/*
 * Declares the Spring-managed converter for accident records, covering DTO, entity and VO forms
 * through the mapping methods EntityMapper declares for these three types.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentDto;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AccidentConverter extends EntityMapper<AccidentDto, AccidentEntity, AccidentVo> {
}
