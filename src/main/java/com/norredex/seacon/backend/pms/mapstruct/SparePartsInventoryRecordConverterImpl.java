/*
 * Converts spare-parts inventory record data between the entity, the DTO and the VO through direct
 * field copies. The DTO and the entity carry the same twenty-three fields both ways, so a record
 * round-trips through the DTO without loss, while the VO gets a narrower subset. The list
 * overloads delegate each element to the single-item methods, so null handling and field coverage
 * are set entirely by those three methods. No state is kept between calls.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.SparePartsInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryRecordEntity;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryRecordVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring component implementing SparePartsInventoryRecordConverter, so it is the bean supplied
 * wherever that interface is injected.
 */
@Component
public class SparePartsInventoryRecordConverterImpl implements SparePartsInventoryRecordConverter {

    @Override
    public SparePartsInventoryRecordDto toDTO(SparePartsInventoryRecordEntity entity) {
        // A null entity gives null, not an empty DTO.
        if (entity == null) {
            return null;
        }

        SparePartsInventoryRecordDto sparePartsInventoryRecordDto = new SparePartsInventoryRecordDto();

        // Copies all twenty-three fields, including the ids, the quantity, both rob snapshots and
        // the audit fields; nothing is derived, so quantity is not checked against the gap between
        // initialRob and afterRob.
        sparePartsInventoryRecordDto.setId(entity.getId());
        sparePartsInventoryRecordDto.setShipId(entity.getShipId());
        sparePartsInventoryRecordDto.setItemId(entity.getItemId());
        sparePartsInventoryRecordDto.setItemType(entity.getItemType());
        sparePartsInventoryRecordDto.setQuantity(entity.getQuantity());
        sparePartsInventoryRecordDto.setRequisitionNo(entity.getRequisitionNo());
        sparePartsInventoryRecordDto.setPoNo(entity.getPoNo());
        sparePartsInventoryRecordDto.setTaskNumber(entity.getTaskNumber());
        sparePartsInventoryRecordDto.setOperationStatus(entity.getOperationStatus());
        sparePartsInventoryRecordDto.setOperationType(entity.getOperationType());
        sparePartsInventoryRecordDto.setRoomNo(entity.getRoomNo());
        sparePartsInventoryRecordDto.setShelfNo(entity.getShelfNo());
        sparePartsInventoryRecordDto.setBoxNo(entity.getBoxNo());
        sparePartsInventoryRecordDto.setRemarks(entity.getRemarks());
        sparePartsInventoryRecordDto.setInitialRob(entity.getInitialRob());
        sparePartsInventoryRecordDto.setAfterRob(entity.getAfterRob());
        sparePartsInventoryRecordDto.setQuality(entity.getQuality());
        // Audit timestamps and authors are passed through unchanged, so the DTO shows exactly what
        // the entity held.
        sparePartsInventoryRecordDto.setCreateTime(entity.getCreateTime());
        sparePartsInventoryRecordDto.setCreateBy(entity.getCreateBy());
        sparePartsInventoryRecordDto.setUpdateTime(entity.getUpdateTime());
        sparePartsInventoryRecordDto.setUpdateBy(entity.getUpdateBy());
        sparePartsInventoryRecordDto.setSpecification(entity.getSpecification());
        // Specification and unitPrice come last, but the order has no effect because each setter
        // writes a separate field.
        sparePartsInventoryRecordDto.setUnitPrice(entity.getUnitPrice());

        return sparePartsInventoryRecordDto;
    }

    @Override
    public List<SparePartsInventoryRecordDto> toDTO(List<SparePartsInventoryRecordEntity> entities) {
        if (entities == null) {
            return null;
        }

        // A null list gives null and an empty list gives an empty one; a list such as [r1, null]
        // becomes [dto1, null], same size and order.
        List<SparePartsInventoryRecordDto> list = new ArrayList<SparePartsInventoryRecordDto>(entities.size());
        for (SparePartsInventoryRecordEntity sparePartsInventoryRecordEntity : entities) {
            list.add(toDTO(sparePartsInventoryRecordEntity));
        }

        return list;
    }

    @Override
    public SparePartsInventoryRecordVo toVO(SparePartsInventoryRecordEntity entity) {
        // Same null rule as the DTO path.
        if (entity == null) {
            return null;
        }

        SparePartsInventoryRecordVo sparePartsInventoryRecordVo = new SparePartsInventoryRecordVo();

        // Only fourteen fields go to the VO, ending at remarks: initialRob, afterRob, quality,
        // specification, unitPrice and all four audit fields are not copied.
        sparePartsInventoryRecordVo.setId(entity.getId());
        sparePartsInventoryRecordVo.setShipId(entity.getShipId());
        sparePartsInventoryRecordVo.setItemId(entity.getItemId());
        sparePartsInventoryRecordVo.setItemType(entity.getItemType());
        sparePartsInventoryRecordVo.setQuantity(entity.getQuantity());
        sparePartsInventoryRecordVo.setRequisitionNo(entity.getRequisitionNo());
        sparePartsInventoryRecordVo.setPoNo(entity.getPoNo());
        sparePartsInventoryRecordVo.setTaskNumber(entity.getTaskNumber());
        sparePartsInventoryRecordVo.setOperationStatus(entity.getOperationStatus());
        sparePartsInventoryRecordVo.setOperationType(entity.getOperationType());
        sparePartsInventoryRecordVo.setRoomNo(entity.getRoomNo());
        sparePartsInventoryRecordVo.setShelfNo(entity.getShelfNo());
        sparePartsInventoryRecordVo.setBoxNo(entity.getBoxNo());
        sparePartsInventoryRecordVo.setRemarks(entity.getRemarks());

        return sparePartsInventoryRecordVo;
    }

    @Override
    public List<SparePartsInventoryRecordVo> toVO(List<SparePartsInventoryRecordEntity> entities) {
        if (entities == null) {
            return null;
        }

        // Sized to the input; each element goes through the single-item toVO, so null elements
        // stay null at their positions.
        List<SparePartsInventoryRecordVo> list = new ArrayList<SparePartsInventoryRecordVo>(entities.size());
        for (SparePartsInventoryRecordEntity sparePartsInventoryRecordEntity : entities) {
            list.add(toVO(sparePartsInventoryRecordEntity));
        }

        return list;
    }

    @Override
    public SparePartsInventoryRecordEntity toEntity(SparePartsInventoryRecordDto dto) {
        // A null DTO gives a null entity.
        if (dto == null) {
            return null;
        }

        SparePartsInventoryRecordEntity sparePartsInventoryRecordEntity = new SparePartsInventoryRecordEntity();

        // Fills every field that toDTO reads, so toEntity(toDTO(e)) reproduces all twenty-three
        // fields of e, the id included.
        sparePartsInventoryRecordEntity.setId(dto.getId());
        // The audit fields are taken from the DTO as they are and not stamped here, so a DTO with
        // a null createTime produces an entity with a null createTime.
        sparePartsInventoryRecordEntity.setCreateTime(dto.getCreateTime());
        sparePartsInventoryRecordEntity.setCreateBy(dto.getCreateBy());
        sparePartsInventoryRecordEntity.setUpdateTime(dto.getUpdateTime());
        sparePartsInventoryRecordEntity.setUpdateBy(dto.getUpdateBy());
        sparePartsInventoryRecordEntity.setShipId(dto.getShipId());
        sparePartsInventoryRecordEntity.setItemId(dto.getItemId());
        sparePartsInventoryRecordEntity.setItemType(dto.getItemType());
        sparePartsInventoryRecordEntity.setQuantity(dto.getQuantity());
        sparePartsInventoryRecordEntity.setRequisitionNo(dto.getRequisitionNo());
        sparePartsInventoryRecordEntity.setPoNo(dto.getPoNo());
        sparePartsInventoryRecordEntity.setTaskNumber(dto.getTaskNumber());
        sparePartsInventoryRecordEntity.setOperationStatus(dto.getOperationStatus());
        sparePartsInventoryRecordEntity.setOperationType(dto.getOperationType());
        sparePartsInventoryRecordEntity.setRoomNo(dto.getRoomNo());
        sparePartsInventoryRecordEntity.setShelfNo(dto.getShelfNo());
        sparePartsInventoryRecordEntity.setBoxNo(dto.getBoxNo());
        sparePartsInventoryRecordEntity.setRemarks(dto.getRemarks());
        // The rob snapshots are copied from the DTO, not recomputed from quantity.
        sparePartsInventoryRecordEntity.setInitialRob(dto.getInitialRob());
        sparePartsInventoryRecordEntity.setAfterRob(dto.getAfterRob());
        sparePartsInventoryRecordEntity.setQuality(dto.getQuality());
        sparePartsInventoryRecordEntity.setSpecification(dto.getSpecification());
        sparePartsInventoryRecordEntity.setUnitPrice(dto.getUnitPrice());

        return sparePartsInventoryRecordEntity;
    }

    @Override
    public List<SparePartsInventoryRecordEntity> toEntity(List<SparePartsInventoryRecordDto> dtos) {
        if (dtos == null) {
            return null;
        }

        // Each DTO is converted in input order, and a null DTO yields a null entry rather than
        // being skipped.
        List<SparePartsInventoryRecordEntity> list = new ArrayList<SparePartsInventoryRecordEntity>(dtos.size());
        for (SparePartsInventoryRecordDto sparePartsInventoryRecordDto : dtos) {
            list.add(toEntity(sparePartsInventoryRecordDto));
        }

        return list;
    }
}
