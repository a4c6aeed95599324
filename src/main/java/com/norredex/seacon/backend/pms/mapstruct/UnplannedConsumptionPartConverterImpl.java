/*
 * Converts unplanned-consumption parts records between entity, DTO and view-object forms by
 * copying six properties through getters and setters. Each list method delegates element by
 * element to its single-object overload, so the property set is defined in the three single-object
 * methods only. The class keeps no fields between calls.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UnplannedConsumptionPartConverterImpl implements UnplannedConsumptionPartConverter {

    @Override
    public UnplannedConsumptionPartsDto toDTO(UnplannedConsumptionPartsEntity entity) {
        // Null in gives null out rather than an empty DTO.
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionPartsDto unplannedConsumptionPartsDto = new UnplannedConsumptionPartsDto();

        // Six properties are copied: id, basic id, item id, rob, task and remarks. Any other DTO
        // property is left as its constructor sets it.
        unplannedConsumptionPartsDto.setId( entity.getId() );
        unplannedConsumptionPartsDto.setBasicId( entity.getBasicId() );
        unplannedConsumptionPartsDto.setItemId( entity.getItemId() );
        unplannedConsumptionPartsDto.setRob( entity.getRob() );
        unplannedConsumptionPartsDto.setTask( entity.getTask() );
        unplannedConsumptionPartsDto.setRemarks( entity.getRemarks() );

        return unplannedConsumptionPartsDto;
    }

    @Override
    public List<UnplannedConsumptionPartsDto> toDTO(List<UnplannedConsumptionPartsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input. A null list returns null, an empty list returns an
        // empty list, and a null element maps to a null entry at the same index.
        List<UnplannedConsumptionPartsDto> list = new ArrayList<UnplannedConsumptionPartsDto>( entities.size() );
        for ( UnplannedConsumptionPartsEntity unplannedConsumptionPartsEntity : entities ) {
            list.add( toDTO( unplannedConsumptionPartsEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedConsumptionPartsVo toVO(UnplannedConsumptionPartsEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionPartsVo unplannedConsumptionPartsVo = new UnplannedConsumptionPartsVo();

        // Same six properties as toDTO, so the DTO and the view object agree for one entity.
        unplannedConsumptionPartsVo.setId( entity.getId() );
        unplannedConsumptionPartsVo.setBasicId( entity.getBasicId() );
        unplannedConsumptionPartsVo.setItemId( entity.getItemId() );
        unplannedConsumptionPartsVo.setRob( entity.getRob() );
        unplannedConsumptionPartsVo.setTask( entity.getTask() );
        unplannedConsumptionPartsVo.setRemarks( entity.getRemarks() );

        return unplannedConsumptionPartsVo;
    }

    @Override
    public List<UnplannedConsumptionPartsVo> toVO(List<UnplannedConsumptionPartsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedConsumptionPartsVo> list = new ArrayList<UnplannedConsumptionPartsVo>( entities.size() );
        for ( UnplannedConsumptionPartsEntity unplannedConsumptionPartsEntity : entities ) {
            list.add( toVO( unplannedConsumptionPartsEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedConsumptionPartsEntity toEntity(UnplannedConsumptionPartsDto dto) {
        if ( dto == null ) {
            return null;
        }

        UnplannedConsumptionPartsEntity unplannedConsumptionPartsEntity = new UnplannedConsumptionPartsEntity();

        // The id is taken from the DTO as is, so whatever id it holds, including none, ends up on
        // the new entity.
        unplannedConsumptionPartsEntity.setId( dto.getId() );
        unplannedConsumptionPartsEntity.setBasicId( dto.getBasicId() );
        unplannedConsumptionPartsEntity.setItemId( dto.getItemId() );
        unplannedConsumptionPartsEntity.setRob( dto.getRob() );
        unplannedConsumptionPartsEntity.setTask( dto.getTask() );
        unplannedConsumptionPartsEntity.setRemarks( dto.getRemarks() );

        return unplannedConsumptionPartsEntity;
    }

    @Override
    public List<UnplannedConsumptionPartsEntity> toEntity(List<UnplannedConsumptionPartsDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // For example, two DTOs in give a two-element entity list in the same order, each element
        // built by the single-DTO toEntity.
        List<UnplannedConsumptionPartsEntity> list = new ArrayList<UnplannedConsumptionPartsEntity>( dtos.size() );
        for ( UnplannedConsumptionPartsDto unplannedConsumptionPartsDto : dtos ) {
            list.add( toEntity( unplannedConsumptionPartsDto ) );
        }

        return list;
    }
}
