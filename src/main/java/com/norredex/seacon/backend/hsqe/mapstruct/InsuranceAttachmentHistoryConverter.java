package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InsuranceAttachmentHistoryVo;

import org.mapstruct.Mapper;

/**
 * @desc 保险单附件历史表 Converter
 *
 * <p>单一互转入口：DB ↔ DTO ↔ VO。
 */
@Mapper(componentModel = "spring")
public interface InsuranceAttachmentHistoryConverter
        extends EntityMapper<InsuranceAttachmentHistoryDto, InsuranceAttachmentHistoryEntity, InsuranceAttachmentHistoryVo> {
}
