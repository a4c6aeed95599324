/*
 * Declares the voyage repair attachment mapper as a Spring-managed MapStruct component, inheriting
 * all its conversions from EntityMapper typed as DTO, entity and VO in that order.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.VoyageRepairAttachmentDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairAttachmentVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface VoyageRepairAttachmentConverter extends EntityMapper<VoyageRepairAttachmentDto, VoyageRepairAttachmentEntity, VoyageRepairAttachmentVo> {
}
