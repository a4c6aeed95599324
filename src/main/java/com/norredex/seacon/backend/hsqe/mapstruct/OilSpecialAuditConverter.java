/*
 * Declares the conversions among OilSpecialAuditDto, OilSpecialAuditEntity and OilSpecialAuditVo
 * by extending EntityMapper, adding no methods of its own. The spring component model makes an
 * implementation injectable.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.OilSpecialAuditDto;
import com.norredex.seacon.backend.hsqe.model.entity.OilSpecialAuditEntity;
import com.norredex.seacon.backend.hsqe.model.vo.OilSpecialAuditVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface OilSpecialAuditConverter extends EntityMapper<OilSpecialAuditDto, OilSpecialAuditEntity, OilSpecialAuditVo> {
}
