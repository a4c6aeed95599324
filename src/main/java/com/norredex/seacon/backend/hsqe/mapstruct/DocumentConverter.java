/*
 * Declares the Spring-managed MapStruct mapper for Document; with an empty body, it takes all its
 * methods from EntityMapper, typed in DTO, entity, view order.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface DocumentConverter extends EntityMapper<DocumentDto, DocumentEntity, DocumentVo> {
}
