/*
 * Declares a Spring-injectable MapStruct mapper that converts certificate history attachments
 * between DTO, entity and VO forms. It uses only the inherited EntityMapper methods and adds no
 * custom field mappings.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryAttachmentVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CertificateHistoryAttachmentConverter extends EntityMapper<CertificateHistoryAttachmentDto, CertificateHistoryAttachmentEntity, CertificateHistoryAttachmentVo> {
}
