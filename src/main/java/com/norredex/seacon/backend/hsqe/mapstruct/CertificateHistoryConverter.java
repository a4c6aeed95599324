/*
 * Declares a Spring-injectable MapStruct mapper for certificate history between DTO, entity and VO
 * forms. It relies wholly on the inherited EntityMapper methods, without custom mappings.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateHistoryVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CertificateHistoryConverter extends EntityMapper<CertificateHistoryDto, CertificateHistoryEntity, CertificateHistoryVo> {
}
