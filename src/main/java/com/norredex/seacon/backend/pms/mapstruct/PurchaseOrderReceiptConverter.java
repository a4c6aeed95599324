/*
 * A MapStruct mapper registered as a Spring bean. It binds the receipt DTO, entity and VO types to
 * the shared EntityMapper contract, which PurchaseOrderReceiptConverterImpl fulfils.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface PurchaseOrderReceiptConverter extends EntityMapper<PurchaseOrderReceiptDto, PurchaseOrderReceiptEntity, PurchaseOrderReceiptVo> {

}
