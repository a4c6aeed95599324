/*
 * Converts material inventory records between entity, DTO and view object. The DTO and the entity
 * exchange the same eleven fields in both directions: the ids, quantity and freezeQuantity, room,
 * shelf and box numbers, specification, unitPrice and brandManufacturer. An
 * entity-to-DTO-to-entity round trip therefore keeps every field these methods touch. The view
 * gets only the first eight fields. Single-object methods return null for null input, and list
 * methods keep order and size by passing each element to the single-object overload.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.MaterialInventoryDto;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class MaterialInventoryConverterImpl implements MaterialInventoryConverter {

    @Override
    public MaterialInventoryDto toDTO(MaterialInventoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MaterialInventoryDto materialInventoryDto = new MaterialInventoryDto();

        // Copies id, materialId, shipId, both quantities, the three location numbers and the three
        // descriptive fields. quantity and freezeQuantity pass through as they are, with no
        // arithmetic between them.
        materialInventoryDto.setId( entity.getId() );
        materialInventoryDto.setMaterialId( entity.getMaterialId() );
        materialInventoryDto.setShipId( entity.getShipId() );
        materialInventoryDto.setQuantity( entity.getQuantity() );
        materialInventoryDto.setFreezeQuantity( entity.getFreezeQuantity() );
        materialInventoryDto.setRoomNo( entity.getRoomNo() );
        materialInventoryDto.setShelfNo( entity.getShelfNo() );
        materialInventoryDto.setBoxNo( entity.getBoxNo() );
        materialInventoryDto.setSpecification( entity.getSpecification() );
        materialInventoryDto.setUnitPrice( entity.getUnitPrice() );
        materialInventoryDto.setBrandManufacturer( entity.getBrandManufacturer() );

        return materialInventoryDto;
    }

    @Override
    public List<MaterialInventoryDto> toDTO(List<MaterialInventoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Four entities give four DTOs in the same order. A null entry maps to a null DTO, and an
        // empty input gives an empty list.
        List<MaterialInventoryDto> list = new ArrayList<MaterialInventoryDto>( entities.size() );
        for ( MaterialInventoryEntity materialInventoryEntity : entities ) {
            list.add( toDTO( materialInventoryEntity ) );
        }

        return list;
    }

    @Override
    public MaterialInventoryVo toVO(MaterialInventoryEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MaterialInventoryVo materialInventoryVo = new MaterialInventoryVo();

        // The view stops at boxNo, so specification, unitPrice and brandManufacturer from the
        // entity never reach it; code that needs them must use toDTO.
        materialInventoryVo.setId( entity.getId() );
        materialInventoryVo.setMaterialId( entity.getMaterialId() );
        materialInventoryVo.setShipId( entity.getShipId() );
        materialInventoryVo.setQuantity( entity.getQuantity() );
        materialInventoryVo.setFreezeQuantity( entity.getFreezeQuantity() );
        materialInventoryVo.setRoomNo( entity.getRoomNo() );
        materialInventoryVo.setShelfNo( entity.getShelfNo() );
        materialInventoryVo.setBoxNo( entity.getBoxNo() );

        return materialInventoryVo;
    }

    @Override
    public List<MaterialInventoryVo> toVO(List<MaterialInventoryEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // Each element goes through toVO, so no view in the result carries specification,
        // unitPrice or brandManufacturer.
        List<MaterialInventoryVo> list = new ArrayList<MaterialInventoryVo>( entities.size() );
        for ( MaterialInventoryEntity materialInventoryEntity : entities ) {
            list.add( toVO( materialInventoryEntity ) );
        }

        return list;
    }

    @Override
    public MaterialInventoryEntity toEntity(MaterialInventoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        MaterialInventoryEntity materialInventoryEntity = new MaterialInventoryEntity();

        // The id comes from the DTO, so the entity keeps the DTO's id, null included.
        materialInventoryEntity.setId( dto.getId() );
        materialInventoryEntity.setMaterialId( dto.getMaterialId() );
        materialInventoryEntity.setShipId( dto.getShipId() );
        materialInventoryEntity.setQuantity( dto.getQuantity() );
        materialInventoryEntity.setFreezeQuantity( dto.getFreezeQuantity() );
        materialInventoryEntity.setRoomNo( dto.getRoomNo() );
        materialInventoryEntity.setShelfNo( dto.getShelfNo() );
        materialInventoryEntity.setBoxNo( dto.getBoxNo() );
        materialInventoryEntity.setBrandManufacturer( dto.getBrandManufacturer() );
        materialInventoryEntity.setSpecification( dto.getSpecification() );
        materialInventoryEntity.setUnitPrice( dto.getUnitPrice() );

        return materialInventoryEntity;
    }

    @Override
    public List<MaterialInventoryEntity> toEntity(List<MaterialInventoryDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // A null dtos list returns null; otherwise each DTO, a null one included, is passed to
        // toEntity in order.
        List<MaterialInventoryEntity> list = new ArrayList<MaterialInventoryEntity>( dtos.size() );
        for ( MaterialInventoryDto materialInventoryDto : dtos ) {
            list.add( toEntity( materialInventoryDto ) );
        }

        return list;
    }
}
