package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentHistoryVo;

import org.mapstruct.Mapper;

/**
 * 文件历史版本
 *
 */
@Mapper(componentModel = "spring")
public interface DocumentHistoryConverter extends EntityMapper<DocumentHistoryDto, DocumentHistoryEntity, DocumentHistoryVo> {
}
