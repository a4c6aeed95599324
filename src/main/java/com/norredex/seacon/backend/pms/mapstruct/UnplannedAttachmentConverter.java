/*
 * Declares the unplanned-attachment converter by binding its DTO, entity and VO types to
 * EntityMapper.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.UnplannedAttachmentDto;
import com.norredex.seacon.backend.pms.entity.UnplannedAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedAttachmentVo;

import org.mapstruct.Mapper;

/**
 * The "spring" component model makes its implementation an injectable Spring bean.
 */
@Mapper(componentModel = "spring")
public interface UnplannedAttachmentConverter extends EntityMapper<UnplannedAttachmentDto, UnplannedAttachmentEntity, UnplannedAttachmentVo> {

}
