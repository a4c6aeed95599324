/*
 * Binds the shared EntityMapper contract to the seafarer certificate DTO, the
 * CrewSeafarerCertificateInfo entity and the VO, in that order, with a Spring-managed
 * implementation.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerCertificateInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerCertificateInfoVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface CrewSeafarerCertificateConverter extends EntityMapper<CrewSeafarerCertificateInfoDto, CrewSeafarerCertificateInfo, CrewSeafarerCertificateInfoVo> {
}
