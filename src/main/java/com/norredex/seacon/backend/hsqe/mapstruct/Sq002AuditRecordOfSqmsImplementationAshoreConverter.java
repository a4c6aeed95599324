/*
 * Declares the Spring-scoped MapStruct mapper for Sq002 audit records; it adds no methods, so its
 * DTO, entity and VO conversions come entirely from EntityMapper, typed by its three generic
 * arguments.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.Sq002AuditRecordOfSqmsImplementationAshoreDto;
import com.norredex.seacon.backend.hsqe.model.entity.Sq002AuditRecordOfSqmsImplementationAshoreEntity;
import com.norredex.seacon.backend.hsqe.model.vo.Sq002AuditRecordOfSqmsImplementationAshoreVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface Sq002AuditRecordOfSqmsImplementationAshoreConverter extends EntityMapper<Sq002AuditRecordOfSqmsImplementationAshoreDto, Sq002AuditRecordOfSqmsImplementationAshoreEntity, Sq002AuditRecordOfSqmsImplementationAshoreVo> {

}
