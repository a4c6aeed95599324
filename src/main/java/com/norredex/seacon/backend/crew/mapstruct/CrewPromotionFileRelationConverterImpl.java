/*
 * Implements the promotion file relation converter by copying five fields from getter to setter in
 * every direction it supports: id, promotionId, fileName, fileType and fileOriginalName.
 * Single-object methods return null for null input and otherwise build a new target. List methods
 * presize an ArrayList, keep element order and hand each element to the single-object method of
 * the same name.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewPromotionFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionFileRelationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewPromotionFileRelationConverterImpl implements CrewPromotionFileRelationConverter {

    /**
     * Copies exactly the five fields into the DTO. A null entity returns null, which the list
     * overload passes through as a null element.
     */
    @Override
    public CrewPromotionFileRelationDto toDTO(CrewPromotionFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewPromotionFileRelationDto crewPromotionFileRelationDto = new CrewPromotionFileRelationDto();

        crewPromotionFileRelationDto.setId( entity.getId() );
        crewPromotionFileRelationDto.setPromotionId( entity.getPromotionId() );
        crewPromotionFileRelationDto.setFileName( entity.getFileName() );
        crewPromotionFileRelationDto.setFileType( entity.getFileType() );
        crewPromotionFileRelationDto.setFileOriginalName( entity.getFileOriginalName() );

        return crewPromotionFileRelationDto;
    }

    /**
     * A null list gives null and an empty list gives a new empty list. For two entities [a, b] the
     * result is [toDTO(a), toDTO(b)], in that order.
     */
    @Override
    public List<CrewPromotionFileRelationDto> toDTO(List<CrewPromotionFileRelation> entities) {
        if ( entities == null ) {
            return null;
        }

        // Sizing to entities.size() fits every element without growth. The new list is separate
        // from the input, so adding or removing elements in one leaves the other unchanged.
        List<CrewPromotionFileRelationDto> list = new ArrayList<CrewPromotionFileRelationDto>( entities.size() );
        for ( CrewPromotionFileRelation crewPromotionFileRelation : entities ) {
            list.add( toDTO( crewPromotionFileRelation ) );
        }

        return list;
    }

    /**
     * The VO is filled from the same five getters as the DTO, so both views expose the same set of
     * entity fields.
     */
    @Override
    public CrewPromotionFileRelationVo toVO(CrewPromotionFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewPromotionFileRelationVo crewPromotionFileRelationVo = new CrewPromotionFileRelationVo();

        crewPromotionFileRelationVo.setId( entity.getId() );
        crewPromotionFileRelationVo.setPromotionId( entity.getPromotionId() );
        crewPromotionFileRelationVo.setFileName( entity.getFileName() );
        crewPromotionFileRelationVo.setFileType( entity.getFileType() );
        crewPromotionFileRelationVo.setFileOriginalName( entity.getFileOriginalName() );

        return crewPromotionFileRelationVo;
    }

    @Override
    public List<CrewPromotionFileRelationVo> toVO(List<CrewPromotionFileRelation> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewPromotionFileRelationVo> list = new ArrayList<CrewPromotionFileRelationVo>( entities.size() );
        for ( CrewPromotionFileRelation crewPromotionFileRelation : entities ) {
            list.add( toVO( crewPromotionFileRelation ) );
        }

        return list;
    }

    /**
     * Rebuilds an entity from the same five DTO fields, id included, so an entity-to-DTO-to-entity
     * trip sets every field that toDTO reads.
     */
    @Override
    public CrewPromotionFileRelation toEntity(CrewPromotionFileRelationDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewPromotionFileRelation crewPromotionFileRelation = new CrewPromotionFileRelation();

        crewPromotionFileRelation.setId( dto.getId() );
        crewPromotionFileRelation.setPromotionId( dto.getPromotionId() );
        crewPromotionFileRelation.setFileName( dto.getFileName() );
        crewPromotionFileRelation.setFileType( dto.getFileType() );
        crewPromotionFileRelation.setFileOriginalName( dto.getFileOriginalName() );

        return crewPromotionFileRelation;
    }

    /**
     * Each DTO, null included, passes through toEntity in order. A null list gives null rather
     * than an empty list.
     */
    @Override
    public List<CrewPromotionFileRelation> toEntity(List<CrewPromotionFileRelationDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewPromotionFileRelation> list = new ArrayList<CrewPromotionFileRelation>( dtos.size() );
        for ( CrewPromotionFileRelationDto crewPromotionFileRelationDto : dtos ) {
            list.add( toEntity( crewPromotionFileRelationDto ) );
        }

        return list;
    }
}
