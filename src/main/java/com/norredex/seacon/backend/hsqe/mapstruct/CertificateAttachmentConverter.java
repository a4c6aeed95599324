/*
 * Declares the entity, DTO and VO conversions for certificate attachment records, all inherited
 * from EntityMapper; the Spring component model makes the conversions injectable.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateAttachmentVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CertificateAttachmentConverter extends EntityMapper<CertificateAttachmentDto, CertificateAttachmentEntity, CertificateAttachmentVo> {
}
