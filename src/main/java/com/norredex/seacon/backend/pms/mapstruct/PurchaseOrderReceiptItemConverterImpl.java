/*
 * Converts purchase order receipt items between the persistence entity, the DTO and the VO by
 * copying fields one at a time, and turns a MyBatis-Plus page of entities into a page of VOs. Each
 * single-object method returns null for null input; otherwise it fills a fresh target through its
 * setters. Each list method walks its input in order and hands every element to the matching
 * single-object method. toPageVo reuses the VO list method for the page records. No state is kept
 * between calls, so the methods may be called in any order.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptItemEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptItemVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so callers that inject PurchaseOrderReceiptItemConverter receive
 * this class; it declares no fields, so concurrent calls share no mutable state here.
 */
@Component
public class PurchaseOrderReceiptItemConverterImpl
    implements PurchaseOrderReceiptItemConverter {

  /**
   * Copies 26 fields from the entity to a new DTO, including createBy and isDeleted, which toVO
   * does not carry.
   */
  @Override
  public PurchaseOrderReceiptItemDto toDTO(PurchaseOrderReceiptItemEntity entity) {
    // A null entity yields a null DTO rather than an empty one, so callers must check the result
    // before using it.
    if (entity == null) {
      return null;
    }

    PurchaseOrderReceiptItemDto purchaseOrderReceiptItemDto = new PurchaseOrderReceiptItemDto();

    purchaseOrderReceiptItemDto.setId(entity.getId());
    purchaseOrderReceiptItemDto.setOrderId(entity.getOrderId());
    purchaseOrderReceiptItemDto.setReceiptId(entity.getReceiptId());
    purchaseOrderReceiptItemDto.setItemId(entity.getItemId());
    purchaseOrderReceiptItemDto.setItemCode(entity.getItemCode());
    purchaseOrderReceiptItemDto.setEquipmentName(entity.getEquipmentName());
    purchaseOrderReceiptItemDto.setDescription(entity.getDescription());
    purchaseOrderReceiptItemDto.setSpecification(entity.getSpecification());
    purchaseOrderReceiptItemDto.setOrderQty(entity.getOrderQty());
    purchaseOrderReceiptItemDto.setOrderUom(entity.getOrderUom());
    purchaseOrderReceiptItemDto.setQuality(entity.getQuality());
    purchaseOrderReceiptItemDto.setBrandManufacturer(entity.getBrandManufacturer());
    purchaseOrderReceiptItemDto.setReceiveQty(entity.getReceiveQty());
    purchaseOrderReceiptItemDto.setNewStock(entity.getNewStock());
    purchaseOrderReceiptItemDto.setReconditionQty(entity.getReconditionQty());
    purchaseOrderReceiptItemDto.setRemark(entity.getRemark());
    purchaseOrderReceiptItemDto.setRob(entity.getRob());
    purchaseOrderReceiptItemDto.setCreateBy(entity.getCreateBy());
    purchaseOrderReceiptItemDto.setIsDeleted(entity.getIsDeleted());
    purchaseOrderReceiptItemDto.setRoomLocationId(entity.getRoomLocationId());
    purchaseOrderReceiptItemDto.setShelfLocationId(entity.getShelfLocationId());
    purchaseOrderReceiptItemDto.setBoxLocationId(entity.getBoxLocationId());
    purchaseOrderReceiptItemDto.setUnitPrice(entity.getUnitPrice());
    purchaseOrderReceiptItemDto.setDiscountUnitPrice(entity.getDiscountUnitPrice());
    purchaseOrderReceiptItemDto.setIndexNo(entity.getIndexNo());
    purchaseOrderReceiptItemDto.setReqEdition(entity.getReqEdition());

    return purchaseOrderReceiptItemDto;
  }

  /**
   * Returns null for a null list and an empty list for an empty one. A null element becomes a null
   * entry because toDTO(entity) returns null for it, so [e1, null] maps to [dto1, null]. The
   * output keeps the input's order and size.
   */
  @Override
  public List<PurchaseOrderReceiptItemDto> toDTO(List<PurchaseOrderReceiptItemEntity> entities) {
    if (entities == null) {
      return null;
    }

    // Presized to the input size, since exactly one entry is added per element.
    List<PurchaseOrderReceiptItemDto> list = new ArrayList<PurchaseOrderReceiptItemDto>( entities.size() );
    for ( PurchaseOrderReceiptItemEntity purchaseOrderReceiptItemEntity : entities ) {
      // Overload resolution picks the single-entity toDTO here because the loop variable is an
      // entity, so the list method does not call itself.
      list.add( toDTO( purchaseOrderReceiptItemEntity ) );
    }

    return list;
  }

  /**
   * Copies 24 fields to a new VO. Unlike toDTO, it does not copy createBy or isDeleted, so those
   * keep whatever value a new VO starts with.
   */
  @Override
  public PurchaseOrderReceiptItemVo toVO(PurchaseOrderReceiptItemEntity entity) {
    if (entity == null) {
      return null;
    }

    PurchaseOrderReceiptItemVo purchaseOrderReceiptItemVo = new PurchaseOrderReceiptItemVo();

    purchaseOrderReceiptItemVo.setId(entity.getId());
    purchaseOrderReceiptItemVo.setReceiptId(entity.getReceiptId());
    purchaseOrderReceiptItemVo.setOrderId(entity.getOrderId());
    purchaseOrderReceiptItemVo.setItemId(entity.getItemId());
    purchaseOrderReceiptItemVo.setItemCode(entity.getItemCode());
    purchaseOrderReceiptItemVo.setEquipmentName(entity.getEquipmentName());
    purchaseOrderReceiptItemVo.setDescription(entity.getDescription());
    purchaseOrderReceiptItemVo.setSpecification(entity.getSpecification());
    purchaseOrderReceiptItemVo.setOrderQty(entity.getOrderQty());
    purchaseOrderReceiptItemVo.setOrderUom(entity.getOrderUom());
    purchaseOrderReceiptItemVo.setQuality(entity.getQuality());
    purchaseOrderReceiptItemVo.setBrandManufacturer(entity.getBrandManufacturer());
    purchaseOrderReceiptItemVo.setReceiveQty(entity.getReceiveQty());
    purchaseOrderReceiptItemVo.setNewStock(entity.getNewStock());
    purchaseOrderReceiptItemVo.setReconditionQty(entity.getReconditionQty());
    purchaseOrderReceiptItemVo.setRemark(entity.getRemark());
    purchaseOrderReceiptItemVo.setRob(entity.getRob());
    purchaseOrderReceiptItemVo.setRoomLocationId(entity.getRoomLocationId());
    purchaseOrderReceiptItemVo.setShelfLocationId(entity.getShelfLocationId());
    purchaseOrderReceiptItemVo.setBoxLocationId(entity.getBoxLocationId());
    purchaseOrderReceiptItemVo.setUnitPrice(entity.getUnitPrice());
    purchaseOrderReceiptItemVo.setDiscountUnitPrice(entity.getDiscountUnitPrice());
    purchaseOrderReceiptItemVo.setIndexNo(entity.getIndexNo());
    purchaseOrderReceiptItemVo.setReqEdition(entity.getReqEdition());

    return purchaseOrderReceiptItemVo;
  }

  /**
   * Same null, empty and null-element rules as toDTO(List), but each element is mapped through
   * toVO; toPageVo depends on this for the page records.
   */
  @Override
  public List<PurchaseOrderReceiptItemVo> toVO(List<PurchaseOrderReceiptItemEntity> entities) {
    if (entities == null) {
      return null;
    }

    List<PurchaseOrderReceiptItemVo> list = new ArrayList<PurchaseOrderReceiptItemVo>( entities.size() );
    for ( PurchaseOrderReceiptItemEntity purchaseOrderReceiptItemEntity : entities ) {
      list.add( toVO( purchaseOrderReceiptItemEntity ) );
    }

    return list;
  }

  /**
   * Mirrors toDTO by copying the same 26 fields from the DTO to a new entity, so an
   * entity-to-DTO-to-entity round trip keeps every field that toDTO copies. Any other entity field
   * stays at its initial value.
   */
  @Override
  public PurchaseOrderReceiptItemEntity toEntity(PurchaseOrderReceiptItemDto dto) {
    if (dto == null) {
      return null;
    }

    PurchaseOrderReceiptItemEntity purchaseOrderReceiptItemEntity = new PurchaseOrderReceiptItemEntity();

    purchaseOrderReceiptItemEntity.setId(dto.getId());
    purchaseOrderReceiptItemEntity.setCreateBy(dto.getCreateBy());
    purchaseOrderReceiptItemEntity.setIsDeleted(dto.getIsDeleted());
    purchaseOrderReceiptItemEntity.setOrderId(dto.getOrderId());
    purchaseOrderReceiptItemEntity.setReceiptId(dto.getReceiptId());
    purchaseOrderReceiptItemEntity.setItemId(dto.getItemId());
    purchaseOrderReceiptItemEntity.setItemCode(dto.getItemCode());
    purchaseOrderReceiptItemEntity.setEquipmentName(dto.getEquipmentName());
    purchaseOrderReceiptItemEntity.setDescription(dto.getDescription());
    purchaseOrderReceiptItemEntity.setSpecification(dto.getSpecification());
    purchaseOrderReceiptItemEntity.setOrderQty(dto.getOrderQty());
    purchaseOrderReceiptItemEntity.setOrderUom(dto.getOrderUom());
    purchaseOrderReceiptItemEntity.setQuality(dto.getQuality());
    purchaseOrderReceiptItemEntity.setBrandManufacturer(dto.getBrandManufacturer());
    purchaseOrderReceiptItemEntity.setReceiveQty(dto.getReceiveQty());
    purchaseOrderReceiptItemEntity.setNewStock(dto.getNewStock());
    purchaseOrderReceiptItemEntity.setReconditionQty(dto.getReconditionQty());
    purchaseOrderReceiptItemEntity.setRemark(dto.getRemark());
    purchaseOrderReceiptItemEntity.setRob(dto.getRob());
    purchaseOrderReceiptItemEntity.setRoomLocationId(dto.getRoomLocationId());
    purchaseOrderReceiptItemEntity.setShelfLocationId(dto.getShelfLocationId());
    purchaseOrderReceiptItemEntity.setBoxLocationId(dto.getBoxLocationId());
    purchaseOrderReceiptItemEntity.setUnitPrice(dto.getUnitPrice());
    purchaseOrderReceiptItemEntity.setDiscountUnitPrice(dto.getDiscountUnitPrice());
    purchaseOrderReceiptItemEntity.setIndexNo(dto.getIndexNo());
    purchaseOrderReceiptItemEntity.setReqEdition(dto.getReqEdition());

    return purchaseOrderReceiptItemEntity;
  }

  /**
   * List form of toEntity, with the same null, empty and null-element rules as toDTO(List).
   */
  @Override
  public List<PurchaseOrderReceiptItemEntity> toEntity(List<PurchaseOrderReceiptItemDto> dtos) {
    if (dtos == null) {
      return null;
    }

    List<PurchaseOrderReceiptItemEntity> list = new ArrayList<PurchaseOrderReceiptItemEntity>( dtos.size() );
    for ( PurchaseOrderReceiptItemDto purchaseOrderReceiptItemDto : dtos ) {
      list.add( toEntity( purchaseOrderReceiptItemDto ) );
    }

    return list;
  }

  /**
   * Builds a new Page instead of changing the input. It converts the records and copies pages,
   * total, size and current, so a page with current 2, size 10 and total 35 comes back with those
   * same numbers and its entities as VOs. Any other Page setting keeps the value of a fresh Page.
   */
  @Override
  public Page<PurchaseOrderReceiptItemVo> toPageVo(IPage<PurchaseOrderReceiptItemEntity> page) {
    if (page == null) {
      return null;
    }

    Page<PurchaseOrderReceiptItemVo> page1 = new Page<PurchaseOrderReceiptItemVo>();

    page1.setPages(page.getPages());
    // A null records list reaches setRecords as null, because toVO(List) returns null for it, and
    // null entries inside the list stay null.
    page1.setRecords(toVO(page.getRecords()));
    page1.setTotal(page.getTotal());
    page1.setSize(page.getSize());
    page1.setCurrent(page.getCurrent());

    return page1;
  }
}
