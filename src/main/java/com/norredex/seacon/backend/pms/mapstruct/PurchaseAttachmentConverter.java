package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseAttachmentDto;
import com.norredex.seacon.backend.pms.entity.PurchaseAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseAttachmentVo;

import org.mapstruct.Mapper;

/**
 * 采购附件转换器
 *
 * <p>提供 PurchaseAttachmentEntity, PurchaseAttachmentDto, PurchaseAttachmentVo 之间的转换方法</p>
 *
 */
@Mapper(componentModel = "spring")
public interface PurchaseAttachmentConverter extends EntityMapper<PurchaseAttachmentDto, PurchaseAttachmentEntity, PurchaseAttachmentVo> {
}
