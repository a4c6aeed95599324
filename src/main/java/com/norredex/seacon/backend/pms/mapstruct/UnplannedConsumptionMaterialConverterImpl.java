/*
 * Converts unplanned consumption material records between entity, DTO and VO by copying seven
 * properties: id, basicId, materialId, rob, task, outboundType and remarks. Single-object methods
 * return null for null input and a new object otherwise. Each list method delegates element by
 * element to its single-object sibling and keeps the input order. The class has no fields and is a
 * Spring component.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDto;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UnplannedConsumptionMaterialConverterImpl implements UnplannedConsumptionMaterialConverter {

    /**
     * A null entity gives a null DTO. Otherwise each of the seven properties is copied as is,
     * nulls included.
     */
    @Override
    public UnplannedConsumptionMaterialDto toDTO(UnplannedConsumptionMaterialEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionMaterialDto unplannedConsumptionMaterialDto = new UnplannedConsumptionMaterialDto();

        unplannedConsumptionMaterialDto.setId( entity.getId() );
        // basicId is copied as a plain value, and the basic record it points to is neither loaded
        // nor checked.
        unplannedConsumptionMaterialDto.setBasicId( entity.getBasicId() );
        unplannedConsumptionMaterialDto.setMaterialId( entity.getMaterialId() );
        // rob, task and outboundType pass through unchanged, and no validation or defaulting
        // happens during conversion.
        unplannedConsumptionMaterialDto.setRob( entity.getRob() );
        unplannedConsumptionMaterialDto.setTask( entity.getTask() );
        unplannedConsumptionMaterialDto.setOutboundType( entity.getOutboundType() );
        unplannedConsumptionMaterialDto.setRemarks( entity.getRemarks() );

        return unplannedConsumptionMaterialDto;
    }

    /**
     * A null list gives null and an empty list gives an empty list. A null element becomes a null
     * entry. Example: [m1, null] yields [dto1, null].
     */
    @Override
    public List<UnplannedConsumptionMaterialDto> toDTO(List<UnplannedConsumptionMaterialEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedConsumptionMaterialDto> list = new ArrayList<UnplannedConsumptionMaterialDto>( entities.size() );
        for ( UnplannedConsumptionMaterialEntity unplannedConsumptionMaterialEntity : entities ) {
            list.add( toDTO( unplannedConsumptionMaterialEntity ) );
        }

        return list;
    }

    /**
     * Mirrors toDTO property for property but builds the VO type, with the same null-in, null-out
     * rule.
     */
    @Override
    public UnplannedConsumptionMaterialVo toVO(UnplannedConsumptionMaterialEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedConsumptionMaterialVo unplannedConsumptionMaterialVo = new UnplannedConsumptionMaterialVo();

        unplannedConsumptionMaterialVo.setId( entity.getId() );
        unplannedConsumptionMaterialVo.setBasicId( entity.getBasicId() );
        unplannedConsumptionMaterialVo.setMaterialId( entity.getMaterialId() );
        unplannedConsumptionMaterialVo.setRob( entity.getRob() );
        unplannedConsumptionMaterialVo.setTask( entity.getTask() );
        unplannedConsumptionMaterialVo.setOutboundType( entity.getOutboundType() );
        unplannedConsumptionMaterialVo.setRemarks( entity.getRemarks() );

        return unplannedConsumptionMaterialVo;
    }

    /**
     * Each element goes through toVO, so order is kept and null elements stay null. A null list
     * gives null.
     */
    @Override
    public List<UnplannedConsumptionMaterialVo> toVO(List<UnplannedConsumptionMaterialEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedConsumptionMaterialVo> list = new ArrayList<UnplannedConsumptionMaterialVo>( entities.size() );
        for ( UnplannedConsumptionMaterialEntity unplannedConsumptionMaterialEntity : entities ) {
            list.add( toVO( unplannedConsumptionMaterialEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO, id and basicId included. A DTO with a null id gives an entity with a null
     * id.
     */
    @Override
    public UnplannedConsumptionMaterialEntity toEntity(UnplannedConsumptionMaterialDto dto) {
        if ( dto == null ) {
            return null;
        }

        UnplannedConsumptionMaterialEntity unplannedConsumptionMaterialEntity = new UnplannedConsumptionMaterialEntity();

        unplannedConsumptionMaterialEntity.setId( dto.getId() );
        unplannedConsumptionMaterialEntity.setBasicId( dto.getBasicId() );
        unplannedConsumptionMaterialEntity.setMaterialId( dto.getMaterialId() );
        unplannedConsumptionMaterialEntity.setRob( dto.getRob() );
        unplannedConsumptionMaterialEntity.setTask( dto.getTask() );
        unplannedConsumptionMaterialEntity.setOutboundType( dto.getOutboundType() );
        unplannedConsumptionMaterialEntity.setRemarks( dto.getRemarks() );

        return unplannedConsumptionMaterialEntity;
    }

    /**
     * A null list gives null. Otherwise there is one entity per DTO in the same order, with null
     * DTOs kept as null entries.
     */
    @Override
    public List<UnplannedConsumptionMaterialEntity> toEntity(List<UnplannedConsumptionMaterialDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<UnplannedConsumptionMaterialEntity> list = new ArrayList<UnplannedConsumptionMaterialEntity>( dtos.size() );
        for ( UnplannedConsumptionMaterialDto unplannedConsumptionMaterialDto : dtos ) {
            list.add( toEntity( unplannedConsumptionMaterialDto ) );
        }

        return list;
    }
}
