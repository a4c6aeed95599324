/*
 * Declares the purchase request conversions by binding EntityMapper to the request's DTO, entity
 * and VO types, exposed for injection as a Spring component.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseRequestDto;
import com.norredex.seacon.backend.pms.entity.PurchaseRequestEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface PurchaseRequestConverter
    extends EntityMapper<PurchaseRequestDto, PurchaseRequestEntity, PurchaseRequestVo> {}
