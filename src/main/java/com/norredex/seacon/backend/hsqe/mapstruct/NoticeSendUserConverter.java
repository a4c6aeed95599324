/*
 * Declares the conversions among the send-user DTO, entity and VO by extending EntityMapper. It
 * also adds toPageVo, which turns a MyBatis-Plus page of entities into a Page of VOs for callers.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeSendUserDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeSendUserEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface NoticeSendUserConverter extends EntityMapper<NoticeSendUserDto, NoticeSendUserEntity, NoticeSendUserVo> {
    Page<NoticeSendUserVo> toPageVo(IPage<NoticeSendUserEntity> noticeSendUserEntityIPage);
}
