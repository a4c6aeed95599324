/*
 * Converts material inventory records between the persistence entity, the DTO and the view object
 * by copying each field from getter to setter with no conversion, and adds list overloads that
 * apply the single-record methods element by element. Every method returns null for a null
 * argument instead of throwing. toDTO and toEntity copy the same 22 fields, so a round trip from
 * entity to DTO and back keeps all of them. toVO fills only a subset, so values outside it never
 * reach the view object.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.MaterialInventoryRecordDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryRecordEntity;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryRecordVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring registers this class as a bean, so code that injects MaterialInventoryRecordConverter
 * receives this implementation.
 */
@Component
public class MaterialInventoryRecordConverterImpl implements MaterialInventoryRecordConverter {

    /**
     * Copies 18 business fields and then 4 audit fields onto a new DTO, passing each value through
     * unchanged, so a null on the entity stays null on the DTO.
     */
    @Override
    public MaterialInventoryRecordDto toDTO(MaterialInventoryRecordEntity entity) {
        // A null entity yields null rather than an empty DTO, so callers must null-check the
        // result.
        if ( entity == null ) {
            return null;
        }

        MaterialInventoryRecordDto materialInventoryRecordDto = new MaterialInventoryRecordDto();

        materialInventoryRecordDto.setId( entity.getId() );
        materialInventoryRecordDto.setShipId( entity.getShipId() );
        materialInventoryRecordDto.setMaterialId( entity.getMaterialId() );
        materialInventoryRecordDto.setQuantity( entity.getQuantity() );
        materialInventoryRecordDto.setRequisitionNo( entity.getRequisitionNo() );
        materialInventoryRecordDto.setPoNo( entity.getPoNo() );
        materialInventoryRecordDto.setTaskNumber( entity.getTaskNumber() );
        materialInventoryRecordDto.setOperationStatus( entity.getOperationStatus() );
        materialInventoryRecordDto.setOperationType( entity.getOperationType() );
        materialInventoryRecordDto.setRoomNo( entity.getRoomNo() );
        materialInventoryRecordDto.setShelfNo( entity.getShelfNo() );
        materialInventoryRecordDto.setBoxNo( entity.getBoxNo() );
        materialInventoryRecordDto.setRemarks( entity.getRemarks() );
        materialInventoryRecordDto.setInitialRob( entity.getInitialRob() );
        materialInventoryRecordDto.setAfterRob( entity.getAfterRob() );
        materialInventoryRecordDto.setSpecification( entity.getSpecification() );
        materialInventoryRecordDto.setUnitPrice( entity.getUnitPrice() );
        materialInventoryRecordDto.setBrandManufacturer( entity.getBrandManufacturer() );

        // The audit fields (create/update time and user) reach the DTO here but are left out of
        // toVO.
        materialInventoryRecordDto.setCreateTime( entity.getCreateTime() );
        materialInventoryRecordDto.setCreateBy( entity.getCreateBy() );
        materialInventoryRecordDto.setUpdateTime( entity.getUpdateTime() );
        materialInventoryRecordDto.setUpdateBy( entity.getUpdateBy() );

        return materialInventoryRecordDto;
    }

    /**
     * Overload for lists; the element type makes the toDTO call inside resolve to the
     * single-entity version, not back to this method.
     */
    @Override
    public List<MaterialInventoryRecordDto> toDTO(List<MaterialInventoryRecordEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Capacity is preset to the input size; an empty input gives an empty, non-null list.
        List<MaterialInventoryRecordDto> list = new ArrayList<MaterialInventoryRecordDto>( entities.size() );
        for ( MaterialInventoryRecordEntity materialInventoryRecordEntity : entities ) {
            // Input order is kept, and a null element becomes a null entry at the same index,
            // because the single-record toDTO returns null for it.
            list.add( toDTO( materialInventoryRecordEntity ) );
        }

        return list;
    }

    /**
     * Fills only 13 fields: initialRob, afterRob, specification, unitPrice, brandManufacturer and
     * the four audit fields are not set, so they stay as a new view object leaves them. A field
     * added to the view object needs its own setter call here.
     */
    @Override
    public MaterialInventoryRecordVo toVO(MaterialInventoryRecordEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MaterialInventoryRecordVo materialInventoryRecordVo = new MaterialInventoryRecordVo();

        materialInventoryRecordVo.setId( entity.getId() );
        materialInventoryRecordVo.setShipId( entity.getShipId() );
        materialInventoryRecordVo.setMaterialId( entity.getMaterialId() );
        materialInventoryRecordVo.setQuantity( entity.getQuantity() );
        materialInventoryRecordVo.setRequisitionNo( entity.getRequisitionNo() );
        materialInventoryRecordVo.setPoNo( entity.getPoNo() );
        materialInventoryRecordVo.setTaskNumber( entity.getTaskNumber() );
        materialInventoryRecordVo.setOperationStatus( entity.getOperationStatus() );
        materialInventoryRecordVo.setOperationType( entity.getOperationType() );
        materialInventoryRecordVo.setRoomNo( entity.getRoomNo() );
        materialInventoryRecordVo.setShelfNo( entity.getShelfNo() );
        materialInventoryRecordVo.setBoxNo( entity.getBoxNo() );
        materialInventoryRecordVo.setRemarks( entity.getRemarks() );

        return materialInventoryRecordVo;
    }

    @Override
    public List<MaterialInventoryRecordVo> toVO(List<MaterialInventoryRecordEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Same pattern as the DTO list: sized to the input, order kept, null elements mapped to
        // null.
        List<MaterialInventoryRecordVo> list = new ArrayList<MaterialInventoryRecordVo>( entities.size() );
        for ( MaterialInventoryRecordEntity materialInventoryRecordEntity : entities ) {
            list.add( toVO( materialInventoryRecordEntity ) );
        }

        return list;
    }

    /**
     * Copies the same 22 fields toDTO writes, including id and the audit fields, so the entity
     * carries whatever id and audit values the DTO holds, nulls included.
     */
    @Override
    public MaterialInventoryRecordEntity toEntity(MaterialInventoryRecordDto dto) {
        if ( dto == null ) {
            return null;
        }

        MaterialInventoryRecordEntity materialInventoryRecordEntity = new MaterialInventoryRecordEntity();

        materialInventoryRecordEntity.setId( dto.getId() );
        materialInventoryRecordEntity.setCreateTime( dto.getCreateTime() );
        materialInventoryRecordEntity.setCreateBy( dto.getCreateBy() );
        materialInventoryRecordEntity.setUpdateTime( dto.getUpdateTime() );
        materialInventoryRecordEntity.setUpdateBy( dto.getUpdateBy() );
        materialInventoryRecordEntity.setShipId( dto.getShipId() );
        materialInventoryRecordEntity.setMaterialId( dto.getMaterialId() );
        materialInventoryRecordEntity.setQuantity( dto.getQuantity() );
        materialInventoryRecordEntity.setRequisitionNo( dto.getRequisitionNo() );
        materialInventoryRecordEntity.setPoNo( dto.getPoNo() );
        materialInventoryRecordEntity.setTaskNumber( dto.getTaskNumber() );
        materialInventoryRecordEntity.setOperationStatus( dto.getOperationStatus() );
        materialInventoryRecordEntity.setOperationType( dto.getOperationType() );
        materialInventoryRecordEntity.setRoomNo( dto.getRoomNo() );
        materialInventoryRecordEntity.setShelfNo( dto.getShelfNo() );
        materialInventoryRecordEntity.setBoxNo( dto.getBoxNo() );
        materialInventoryRecordEntity.setRemarks( dto.getRemarks() );
        materialInventoryRecordEntity.setInitialRob( dto.getInitialRob() );
        materialInventoryRecordEntity.setAfterRob( dto.getAfterRob() );
        materialInventoryRecordEntity.setSpecification( dto.getSpecification() );
        materialInventoryRecordEntity.setUnitPrice( dto.getUnitPrice() );
        materialInventoryRecordEntity.setBrandManufacturer( dto.getBrandManufacturer() );

        return materialInventoryRecordEntity;
    }

    /**
     * Mirrors the other list overloads: null list gives null, empty list gives empty list, null
     * elements stay null in place.
     */
    @Override
    public List<MaterialInventoryRecordEntity> toEntity(List<MaterialInventoryRecordDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<MaterialInventoryRecordEntity> list = new ArrayList<MaterialInventoryRecordEntity>( dtos.size() );
        for ( MaterialInventoryRecordDto materialInventoryRecordDto : dtos ) {
            list.add( toEntity( materialInventoryRecordDto ) );
        }

        return list;
    }
}
