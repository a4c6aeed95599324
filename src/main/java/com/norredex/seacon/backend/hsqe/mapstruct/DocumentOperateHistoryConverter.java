package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentOperateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentOperateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentOperateHistoryVo;

import org.mapstruct.Mapper;

/**
 * 文档记录
 *
 */
@Mapper(componentModel = "spring")
public interface DocumentOperateHistoryConverter extends EntityMapper<DocumentOperateHistoryDto, DocumentOperateHistoryEntity, DocumentOperateHistoryVo> {
}
