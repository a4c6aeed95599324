/*
 * Converts purchase requests between the persistence entity, the DTO and the VO by copying fields
 * one at a time. Each has list overloads that map every element through the single-object method
 * in input order. Each single-object method returns null for null input. The VO mapping is the
 * only one with an explicit conversion: it parses the entity's createBy text into a long, so a
 * non-numeric creator value makes toVO fail, along with any list passed to toVO(List). The three
 * mappings carry different field sets, so the fields toDTO skips are lost when an entity is
 * rebuilt from a DTO. No state is kept between calls.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.PurchaseRequestDto;
import com.norredex.seacon.backend.pms.entity.PurchaseRequestEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean that callers receive wherever PurchaseRequestConverter is injected; it declares no
 * fields.
 */
@Component
public class PurchaseRequestConverterImpl implements PurchaseRequestConverter {

  /**
   * Copies 32 fields to a new DTO and passes createBy through as it is. It includes updateBy and
   * cancelFromStatus, which toVO omits, but not createTime or the delayFlag, delayBy, delayDate,
   * cancelBy and cancelDate fields.
   */
  @Override
  public PurchaseRequestDto toDTO(PurchaseRequestEntity entity) {
    // A null entity yields a null DTO, not an empty one.
    if (entity == null) {
      return null;
    }

    PurchaseRequestDto purchaseRequestDto = new PurchaseRequestDto();

    purchaseRequestDto.setId(entity.getId());
    purchaseRequestDto.setShipId(entity.getShipId());
    purchaseRequestDto.setCategory(entity.getCategory());
    purchaseRequestDto.setReqNo(entity.getReqNo());
    purchaseRequestDto.setTitle(entity.getTitle());
    purchaseRequestDto.setSource(entity.getSource());
    purchaseRequestDto.setDepartment(entity.getDepartment());
    purchaseRequestDto.setApplyDate(entity.getApplyDate());
    purchaseRequestDto.setPriority(entity.getPriority());
    purchaseRequestDto.setExpectedPlace(entity.getExpectedPlace());
    purchaseRequestDto.setExpectedPlaceId(entity.getExpectedPlaceId());
    purchaseRequestDto.setExpectedDate(entity.getExpectedDate());
    purchaseRequestDto.setProductCode(entity.getProductCode());
    purchaseRequestDto.setModel(entity.getModel());
    purchaseRequestDto.setSerialNumber(entity.getSerialNumber());
    purchaseRequestDto.setProject(entity.getProject());
    purchaseRequestDto.setApproveStatus(entity.getApproveStatus());
    purchaseRequestDto.setReason(entity.getReason());
    purchaseRequestDto.setApproveDate(entity.getApproveDate());
    purchaseRequestDto.setApproveBy(entity.getApproveBy());
    purchaseRequestDto.setItemNum(entity.getItemNum());
    purchaseRequestDto.setCurrentApprover(entity.getCurrentApprover());
    purchaseRequestDto.setApproveFlow(entity.getApproveFlow());
    purchaseRequestDto.setCreateBy(entity.getCreateBy());
    purchaseRequestDto.setUpdateBy(entity.getUpdateBy());
    purchaseRequestDto.setCurrentRole(entity.getCurrentRole());
    purchaseRequestDto.setCreateRoleCode(entity.getCreateRoleCode());
    purchaseRequestDto.setEquipmentClassification(entity.getEquipmentClassification());
    purchaseRequestDto.setCancelReason(entity.getCancelReason());
    purchaseRequestDto.setCancelNode(entity.getCancelNode());
    purchaseRequestDto.setCancelFromStatus(entity.getCancelFromStatus());
    purchaseRequestDto.setDelayRemark(entity.getDelayRemark());

    return purchaseRequestDto;
  }

  /**
   * Returns null for a null list and an empty list for an empty one. A null element becomes a null
   * entry, so [e1, null] maps to [dto1, null], in the same order and size.
   */
  @Override
  public List<PurchaseRequestDto> toDTO(List<PurchaseRequestEntity> entities) {
    if (entities == null) {
      return null;
    }

    List<PurchaseRequestDto> list = new ArrayList<PurchaseRequestDto>( entities.size() );
    for ( PurchaseRequestEntity purchaseRequestEntity : entities ) {
      list.add( toDTO( purchaseRequestEntity ) );
    }

    return list;
  }

  /**
   * Carries createTime and the delayFlag, delayBy, delayDate, cancelBy and cancelDate fields,
   * which toDTO and toEntity leave out. It does not copy updateBy or cancelFromStatus.
   */
  @Override
  public PurchaseRequestVo toVO(PurchaseRequestEntity entity) {
    if (entity == null) {
      return null;
    }

    PurchaseRequestVo purchaseRequestVo = new PurchaseRequestVo();

    purchaseRequestVo.setId(entity.getId());
    purchaseRequestVo.setShipId(entity.getShipId());
    purchaseRequestVo.setCategory(entity.getCategory());
    purchaseRequestVo.setReqNo(entity.getReqNo());
    purchaseRequestVo.setTitle(entity.getTitle());
    purchaseRequestVo.setSource(entity.getSource());
    purchaseRequestVo.setDepartment(entity.getDepartment());
    purchaseRequestVo.setApplyDate(entity.getApplyDate());
    purchaseRequestVo.setPriority(entity.getPriority());
    purchaseRequestVo.setApproveStatus(entity.getApproveStatus());
    purchaseRequestVo.setReason(entity.getReason());
    purchaseRequestVo.setApproveDate(entity.getApproveDate());
    purchaseRequestVo.setApproveBy(entity.getApproveBy());
    purchaseRequestVo.setItemNum(entity.getItemNum());
    // The entity's createBy is a String, but the VO receives the long that Long.parseLong returns.
    // "1024" becomes 1024 and "-5" becomes -5. Text such as "12a", or a number beyond the long
    // range, throws NumberFormatException out of toVO. A null createBy skips the call, so the VO's
    // createBy keeps its initial value instead of failing.
    if (entity.getCreateBy() != null) {
    purchaseRequestVo.setCreateBy(Long.parseLong(entity.getCreateBy()));
    }
    purchaseRequestVo.setCreateRoleCode(entity.getCreateRoleCode());
    purchaseRequestVo.setExpectedPlace(entity.getExpectedPlace());
    purchaseRequestVo.setExpectedPlaceId(entity.getExpectedPlaceId());
    purchaseRequestVo.setExpectedDate(entity.getExpectedDate());
    purchaseRequestVo.setProductCode(entity.getProductCode());
    purchaseRequestVo.setModel(entity.getModel());
    purchaseRequestVo.setSerialNumber(entity.getSerialNumber());
    purchaseRequestVo.setProject(entity.getProject());
    purchaseRequestVo.setApproveFlow(entity.getApproveFlow());
    purchaseRequestVo.setCurrentApprover(entity.getCurrentApprover());
    purchaseRequestVo.setCreateTime(entity.getCreateTime());
    purchaseRequestVo.setCurrentRole(entity.getCurrentRole());
    purchaseRequestVo.setEquipmentClassification(entity.getEquipmentClassification());
    purchaseRequestVo.setDelayFlag(entity.getDelayFlag());
    purchaseRequestVo.setDelayRemark(entity.getDelayRemark());
    purchaseRequestVo.setDelayBy(entity.getDelayBy());
    purchaseRequestVo.setDelayDate(entity.getDelayDate());
    purchaseRequestVo.setCancelReason(entity.getCancelReason());
    purchaseRequestVo.setCancelNode(entity.getCancelNode());
    purchaseRequestVo.setCancelBy(entity.getCancelBy());
    purchaseRequestVo.setCancelDate(entity.getCancelDate());

    return purchaseRequestVo;
  }

  /**
   * Each element goes through toVO, so one unparsable createBy throws and aborts the whole list,
   * with no partial result returned. Null and empty lists follow the same rules as toDTO(List).
   */
  @Override
  public List<PurchaseRequestVo> toVO(List<PurchaseRequestEntity> entities) {
    if (entities == null) {
      return null;
    }

    List<PurchaseRequestVo> list = new ArrayList<PurchaseRequestVo>( entities.size() );
    for ( PurchaseRequestEntity purchaseRequestEntity : entities ) {
      list.add( toVO( purchaseRequestEntity ) );
    }

    return list;
  }

  /**
   * Copies back the same 32 fields that toDTO reads, including createBy, updateBy,
   * cancelFromStatus and delayRemark. The entity's createTime, delayFlag, delayBy, delayDate,
   * cancelBy and cancelDate are not set, so they stay at their initial values on the new entity.
   */
  @Override
  public PurchaseRequestEntity toEntity(PurchaseRequestDto dto) {
    if (dto == null) {
      return null;
    }

    PurchaseRequestEntity purchaseRequestEntity = new PurchaseRequestEntity();

    purchaseRequestEntity.setId(dto.getId());
    purchaseRequestEntity.setCreateBy(dto.getCreateBy());
    purchaseRequestEntity.setUpdateBy(dto.getUpdateBy());
    purchaseRequestEntity.setShipId(dto.getShipId());
    purchaseRequestEntity.setCategory(dto.getCategory());
    purchaseRequestEntity.setReqNo(dto.getReqNo());
    purchaseRequestEntity.setTitle(dto.getTitle());
    purchaseRequestEntity.setSource(dto.getSource());
    purchaseRequestEntity.setDepartment(dto.getDepartment());
    purchaseRequestEntity.setApplyDate(dto.getApplyDate());
    purchaseRequestEntity.setPriority(dto.getPriority());
    purchaseRequestEntity.setExpectedPlace(dto.getExpectedPlace());
    purchaseRequestEntity.setExpectedPlaceId(dto.getExpectedPlaceId());
    purchaseRequestEntity.setExpectedDate(dto.getExpectedDate());
    purchaseRequestEntity.setProductCode(dto.getProductCode());
    purchaseRequestEntity.setModel(dto.getModel());
    purchaseRequestEntity.setSerialNumber(dto.getSerialNumber());
    purchaseRequestEntity.setProject(dto.getProject());
    purchaseRequestEntity.setApproveStatus(dto.getApproveStatus());
    purchaseRequestEntity.setReason(dto.getReason());
    purchaseRequestEntity.setApproveDate(dto.getApproveDate());
    purchaseRequestEntity.setApproveBy(dto.getApproveBy());
    purchaseRequestEntity.setItemNum(dto.getItemNum());
    purchaseRequestEntity.setCurrentApprover(dto.getCurrentApprover());
    purchaseRequestEntity.setApproveFlow(dto.getApproveFlow());
    purchaseRequestEntity.setCurrentRole(dto.getCurrentRole());
    purchaseRequestEntity.setCreateRoleCode(dto.getCreateRoleCode());
    purchaseRequestEntity.setEquipmentClassification(dto.getEquipmentClassification());
    purchaseRequestEntity.setCancelReason(dto.getCancelReason());
    purchaseRequestEntity.setCancelNode(dto.getCancelNode());
    purchaseRequestEntity.setCancelFromStatus(dto.getCancelFromStatus());
    purchaseRequestEntity.setDelayRemark(dto.getDelayRemark());

    return purchaseRequestEntity;
  }

  /**
   * List form of toEntity: null gives null, empty gives empty, and each null element becomes a
   * null entry in input order.
   */
  @Override
  public List<PurchaseRequestEntity> toEntity(List<PurchaseRequestDto> dtos) {
    if (dtos == null) {
      return null;
    }

    List<PurchaseRequestEntity> list = new ArrayList<PurchaseRequestEntity>( dtos.size() );
    for ( PurchaseRequestDto purchaseRequestDto : dtos ) {
      list.add( toEntity( purchaseRequestDto ) );
    }

    return list;
  }
}
