package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceAttachmentVo;

import org.mapstruct.Mapper;

/**
 * @desc 保险单附件表 Converter
 *
 * <p>单一互转入口：DB ↔ DTO ↔ VO。
 */
@Mapper(componentModel = "spring")
public interface InsuranceAttachmentConverter
        extends EntityMapper<InsuranceAttachmentDto, InsuranceAttachmentEntity, InsuranceAttachmentVo> {
}
