/*
 * Declares the Spring-injected converter between notice info DTO, entity and view object. It adds
 * no methods of its own beyond the generic EntityMapper contract.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeInfoDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeInfoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeInfoVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface NoticeInfoConverter extends EntityMapper<NoticeInfoDto, NoticeInfoEntity, NoticeInfoVo> {
}
