/*
 * Declares the entity, DTO and VO conversions for certificate configuration records, all inherited
 * from EntityMapper; the Spring component model makes it injectable.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CertificateConfigConverter extends EntityMapper<CertificateConfigDto, CertificateConfigEntity, CertificateConfigVo> {

}
