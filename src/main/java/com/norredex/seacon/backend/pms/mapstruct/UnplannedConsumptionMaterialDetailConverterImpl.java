/*
 * Converts unplanned-consumption material detail records from entity to DTO, from entity to view
 * object, and from DTO back to entity, copying one property at a time through getters and setters.
 * Each list method loops over its input and calls the matching single-object overload. A change to
 * a property mapping made in a single-object method therefore reaches the lists as well. The class
 * holds no state, so one Spring bean can serve all callers.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDetailDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialDetailEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialDetailVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so callers obtain it by injecting the converter interface
 * rather than constructing it.
 */
@Component
public class UnplannedConsumptionMaterialDetailConverterImpl implements UnplannedConsumptionMaterialDetailConverter {

    @Override
    public UnplannedConsumptionMaterialDetailDto toDTO(UnplannedConsumptionMaterialDetailEntity entity) {
        // A null entity yields null instead of an empty DTO, so callers must null-check the
        // result.
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionMaterialDetailDto unplannedConsumptionMaterialDetailDto = new UnplannedConsumptionMaterialDetailDto();

        // Seven properties are carried over: id, material id, room, shelf and box numbers, stock
        // and quantity. Any other DTO property keeps the value its no-argument constructor leaves.
        unplannedConsumptionMaterialDetailDto.setId( entity.getId() );
        unplannedConsumptionMaterialDetailDto.setMaterialId( entity.getMaterialId() );
        unplannedConsumptionMaterialDetailDto.setRoomNo( entity.getRoomNo() );
        unplannedConsumptionMaterialDetailDto.setShelfNo( entity.getShelfNo() );
        unplannedConsumptionMaterialDetailDto.setBoxNo( entity.getBoxNo() );
        unplannedConsumptionMaterialDetailDto.setStock( entity.getStock() );
        unplannedConsumptionMaterialDetailDto.setQuantity( entity.getQuantity() );

        return unplannedConsumptionMaterialDetailDto;
    }

    @Override
    public List<UnplannedConsumptionMaterialDetailDto> toDTO(List<UnplannedConsumptionMaterialDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The result is a new list presized to the input size. A null input returns null, while an
        // empty input returns an empty list.
        List<UnplannedConsumptionMaterialDetailDto> list = new ArrayList<UnplannedConsumptionMaterialDetailDto>( entities.size() );
        for ( UnplannedConsumptionMaterialDetailEntity unplannedConsumptionMaterialDetailEntity : entities ) {
            // Each element goes through the single-entity overload, so order and size are kept and
            // a null element becomes a null entry. For example, three entities with the middle one
            // null give a three-entry list whose index 1 is null.
            list.add( toDTO( unplannedConsumptionMaterialDetailEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedConsumptionMaterialDetailVo toVO(UnplannedConsumptionMaterialDetailEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionMaterialDetailVo unplannedConsumptionMaterialDetailVo = new UnplannedConsumptionMaterialDetailVo();

        // Copies the same seven properties as toDTO, so the view object and the DTO carry
        // identical values for one entity.
        unplannedConsumptionMaterialDetailVo.setId( entity.getId() );
        unplannedConsumptionMaterialDetailVo.setMaterialId( entity.getMaterialId() );
        unplannedConsumptionMaterialDetailVo.setRoomNo( entity.getRoomNo() );
        unplannedConsumptionMaterialDetailVo.setShelfNo( entity.getShelfNo() );
        unplannedConsumptionMaterialDetailVo.setBoxNo( entity.getBoxNo() );
        unplannedConsumptionMaterialDetailVo.setStock( entity.getStock() );
        unplannedConsumptionMaterialDetailVo.setQuantity( entity.getQuantity() );

        return unplannedConsumptionMaterialDetailVo;
    }

    @Override
    public List<UnplannedConsumptionMaterialDetailVo> toVO(List<UnplannedConsumptionMaterialDetailEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedConsumptionMaterialDetailVo> list = new ArrayList<UnplannedConsumptionMaterialDetailVo>( entities.size() );
        for ( UnplannedConsumptionMaterialDetailEntity unplannedConsumptionMaterialDetailEntity : entities ) {
            list.add( toVO( unplannedConsumptionMaterialDetailEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedConsumptionMaterialDetailEntity toEntity(UnplannedConsumptionMaterialDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        UnplannedConsumptionMaterialDetailEntity unplannedConsumptionMaterialDetailEntity = new UnplannedConsumptionMaterialDetailEntity();

        // The id is copied from the DTO as well, so whatever id the DTO holds, including none,
        // ends up on the new entity.
        unplannedConsumptionMaterialDetailEntity.setId( dto.getId() );
        unplannedConsumptionMaterialDetailEntity.setMaterialId( dto.getMaterialId() );
        unplannedConsumptionMaterialDetailEntity.setRoomNo( dto.getRoomNo() );
        unplannedConsumptionMaterialDetailEntity.setShelfNo( dto.getShelfNo() );
        unplannedConsumptionMaterialDetailEntity.setBoxNo( dto.getBoxNo() );
        unplannedConsumptionMaterialDetailEntity.setStock( dto.getStock() );
        unplannedConsumptionMaterialDetailEntity.setQuantity( dto.getQuantity() );

        return unplannedConsumptionMaterialDetailEntity;
    }

    @Override
    public List<UnplannedConsumptionMaterialDetailEntity> toEntity(List<UnplannedConsumptionMaterialDetailDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Same rules as the entity lists: null in gives null out, and each DTO keeps its position,
        // converted by the single-DTO overload.
        List<UnplannedConsumptionMaterialDetailEntity> list = new ArrayList<UnplannedConsumptionMaterialDetailEntity>( dtos.size() );
        for ( UnplannedConsumptionMaterialDetailDto unplannedConsumptionMaterialDetailDto : dtos ) {
            list.add( toEntity( unplannedConsumptionMaterialDetailDto ) );
        }

        return list;
    }
}
