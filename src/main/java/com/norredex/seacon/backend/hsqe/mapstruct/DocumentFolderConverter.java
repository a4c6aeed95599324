package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentFolderDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentFolderVo;

import org.mapstruct.Mapper;

/**
 * 文件夹
 *
 */
@Mapper(componentModel = "spring")
public interface DocumentFolderConverter extends EntityMapper<DocumentFolderDto, DocumentFolderEntity, DocumentFolderVo> {
}
