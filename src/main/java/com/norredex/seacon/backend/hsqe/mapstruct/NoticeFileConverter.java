/*
 * Declares the Spring-injected converter between notice file DTO, entity and view object. It adds
 * no methods; all of them come from the generic EntityMapper contract.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeFileDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeFileEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeFileVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface NoticeFileConverter extends EntityMapper<NoticeFileDto, NoticeFileEntity, NoticeFileVo> {
}
