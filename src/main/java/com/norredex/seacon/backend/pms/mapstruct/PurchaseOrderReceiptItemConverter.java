/*
 * A MapStruct mapper registered for Spring injection. It ties receipt-item DTO, entity and VO to
 * EntityMapper and adds one paging conversion.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptItemEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptItemVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface PurchaseOrderReceiptItemConverter extends EntityMapper<PurchaseOrderReceiptItemDto, PurchaseOrderReceiptItemEntity, PurchaseOrderReceiptItemVo> {
    /**
     * Converts a MyBatis-Plus page of receipt-item entities into a Page of receipt-item VOs.
     */
    Page<PurchaseOrderReceiptItemVo> toPageVo(IPage<PurchaseOrderReceiptItemEntity> page);
}
