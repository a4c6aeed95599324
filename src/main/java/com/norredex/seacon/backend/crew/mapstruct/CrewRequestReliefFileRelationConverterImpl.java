/*
 * Converts relief file relation records among entity, DTO and VO by copying ten fields unchanged.
 * These are id, reliefId, fileName, fileType and fileOriginalName, plus createTime, createBy,
 * updateTime, updateBy and isDeleted. Single-object methods return null for null input and
 * otherwise build a new target. List methods presize an ArrayList to the input, keep element order
 * and map each element through the single-object method of the same name.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefFileRelationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewRequestReliefFileRelationConverterImpl implements CrewRequestReliefFileRelationConverter {

    /**
     * All ten fields pass through, so isDeleted and the create and update values reach the DTO as
     * well as the file details.
     */
    @Override
    public CrewRequestReliefFileRelationDto toDTO(CrewRequestReliefFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewRequestReliefFileRelationDto crewRequestReliefFileRelationDto = new CrewRequestReliefFileRelationDto();

        crewRequestReliefFileRelationDto.setId( entity.getId() );
        crewRequestReliefFileRelationDto.setReliefId( entity.getReliefId() );
        crewRequestReliefFileRelationDto.setFileName( entity.getFileName() );
        crewRequestReliefFileRelationDto.setFileType( entity.getFileType() );
        crewRequestReliefFileRelationDto.setFileOriginalName( entity.getFileOriginalName() );
        crewRequestReliefFileRelationDto.setCreateTime( entity.getCreateTime() );
        crewRequestReliefFileRelationDto.setCreateBy( entity.getCreateBy() );
        crewRequestReliefFileRelationDto.setUpdateTime( entity.getUpdateTime() );
        crewRequestReliefFileRelationDto.setUpdateBy( entity.getUpdateBy() );
        crewRequestReliefFileRelationDto.setIsDeleted( entity.getIsDeleted() );

        return crewRequestReliefFileRelationDto;
    }

    /**
     * A null list gives null. For [a, null] the result is [toDTO(a), null], in a new list sized to
     * the input.
     */
    @Override
    public List<CrewRequestReliefFileRelationDto> toDTO(List<CrewRequestReliefFileRelation> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewRequestReliefFileRelationDto> list = new ArrayList<CrewRequestReliefFileRelationDto>( entities.size() );
        for ( CrewRequestReliefFileRelation crewRequestReliefFileRelation : entities ) {
            list.add( toDTO( crewRequestReliefFileRelation ) );
        }

        return list;
    }

    /**
     * The VO receives the same ten fields as the DTO, isDeleted included, so no field read from
     * the entity is left out of either view.
     */
    @Override
    public CrewRequestReliefFileRelationVo toVO(CrewRequestReliefFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewRequestReliefFileRelationVo crewRequestReliefFileRelationVo = new CrewRequestReliefFileRelationVo();

        crewRequestReliefFileRelationVo.setId( entity.getId() );
        crewRequestReliefFileRelationVo.setReliefId( entity.getReliefId() );
        crewRequestReliefFileRelationVo.setFileName( entity.getFileName() );
        crewRequestReliefFileRelationVo.setFileType( entity.getFileType() );
        crewRequestReliefFileRelationVo.setFileOriginalName( entity.getFileOriginalName() );
        crewRequestReliefFileRelationVo.setCreateTime( entity.getCreateTime() );
        crewRequestReliefFileRelationVo.setCreateBy( entity.getCreateBy() );
        crewRequestReliefFileRelationVo.setUpdateTime( entity.getUpdateTime() );
        crewRequestReliefFileRelationVo.setUpdateBy( entity.getUpdateBy() );
        crewRequestReliefFileRelationVo.setIsDeleted( entity.getIsDeleted() );

        return crewRequestReliefFileRelationVo;
    }

    /**
     * Maps each entity through toVO in input order. A null list gives null, and an empty list
     * gives a new empty list.
     */
    @Override
    public List<CrewRequestReliefFileRelationVo> toVO(List<CrewRequestReliefFileRelation> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewRequestReliefFileRelationVo> list = new ArrayList<CrewRequestReliefFileRelationVo>( entities.size() );
        for ( CrewRequestReliefFileRelation crewRequestReliefFileRelation : entities ) {
            list.add( toVO( crewRequestReliefFileRelation ) );
        }

        return list;
    }

    /**
     * Writes the same ten fields that toDTO reads, so an entity-to-DTO-to-entity trip sets every
     * one of them on the new entity, including id and isDeleted.
     */
    @Override
    public CrewRequestReliefFileRelation toEntity(CrewRequestReliefFileRelationDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewRequestReliefFileRelation crewRequestReliefFileRelation = new CrewRequestReliefFileRelation();

        crewRequestReliefFileRelation.setId( dto.getId() );
        // createTime, createBy, updateTime, updateBy and isDeleted are taken from the DTO as
        // given, so whatever a caller puts in them reaches the entity unchanged.
        crewRequestReliefFileRelation.setCreateTime( dto.getCreateTime() );
        crewRequestReliefFileRelation.setCreateBy( dto.getCreateBy() );
        crewRequestReliefFileRelation.setUpdateTime( dto.getUpdateTime() );
        crewRequestReliefFileRelation.setUpdateBy( dto.getUpdateBy() );
        crewRequestReliefFileRelation.setIsDeleted( dto.getIsDeleted() );
        crewRequestReliefFileRelation.setReliefId( dto.getReliefId() );
        crewRequestReliefFileRelation.setFileName( dto.getFileName() );
        crewRequestReliefFileRelation.setFileType( dto.getFileType() );
        crewRequestReliefFileRelation.setFileOriginalName( dto.getFileOriginalName() );

        return crewRequestReliefFileRelation;
    }

    /**
     * Each DTO, null included, goes through toEntity in order into a new list presized to
     * dtos.size(). A null list gives null.
     */
    @Override
    public List<CrewRequestReliefFileRelation> toEntity(List<CrewRequestReliefFileRelationDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewRequestReliefFileRelation> list = new ArrayList<CrewRequestReliefFileRelation>( dtos.size() );
        for ( CrewRequestReliefFileRelationDto crewRequestReliefFileRelationDto : dtos ) {
            list.add( toEntity( crewRequestReliefFileRelationDto ) );
        }

        return list;
    }
}
