/*
 * Declares the Spring-injectable MapStruct mapper for certificates. It inherits the DTO, entity
 * and VO conversions from EntityMapper and adds one that copies a certificate entity into a
 * history entity.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateVo;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface CertificateConverter extends EntityMapper<CertificateDto, CertificateEntity, CertificateVo> {

    /**
     * Renames issueDate to issuedDate and issueBy to issuedBy, and leaves id unmapped so that the
     * history record does not take the certificate's id.
     */
    @Mappings({
        @Mapping(source = "issueDate", target = "issuedDate"),
        @Mapping(source = "issueBy", target = "issuedBy"),
        @Mapping(target = "id", ignore = true)
    })
    CertificateHistoryEntity convertToHistoryEntity(CertificateEntity entity);
}
