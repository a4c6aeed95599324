/*
 * Copies training-file attachment records (training id, stored file name, original file name, file
 * URL, remark, plus id, audit fields and isDeleted) between the entity, the DTO and the VO. toDTO
 * and toEntity carry the same eleven properties in both directions, while toVO copies ten and
 * leaves trainingId out. List methods pass each element to the matching single-object method and
 * keep input order. Nothing is stored between calls.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewTrainingFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingFileRelationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever a
 * CrewTrainingFileRelationConverter is required.
 */
@Component
public class CrewTrainingFileRelationConverterImpl implements CrewTrainingFileRelationConverter {

    /**
     * A null entity gives null; otherwise a new DTO receives all eleven properties, read from the
     * entity's getters.
     */
    @Override
    public CrewTrainingFileRelationDto toDTO(CrewTrainingFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewTrainingFileRelationDto crewTrainingFileRelationDto = new CrewTrainingFileRelationDto();

        crewTrainingFileRelationDto.setId( entity.getId() );
        crewTrainingFileRelationDto.setCreateTime( entity.getCreateTime() );
        crewTrainingFileRelationDto.setCreateBy( entity.getCreateBy() );
        crewTrainingFileRelationDto.setUpdateTime( entity.getUpdateTime() );
        crewTrainingFileRelationDto.setUpdateBy( entity.getUpdateBy() );
        crewTrainingFileRelationDto.setIsDeleted( entity.getIsDeleted() );
        crewTrainingFileRelationDto.setTrainingId( entity.getTrainingId() );
        crewTrainingFileRelationDto.setFileName( entity.getFileName() );
        crewTrainingFileRelationDto.setFileOriginalfilename( entity.getFileOriginalfilename() );
        crewTrainingFileRelationDto.setFileUrl( entity.getFileUrl() );
        crewTrainingFileRelationDto.setRemark( entity.getRemark() );

        return crewTrainingFileRelationDto;
    }

    /**
     * For example [a, b] becomes [toDTO(a), toDTO(b)]; a null list gives null, an empty list gives
     * a new empty list, and null elements become null entries.
     */
    @Override
    public List<CrewTrainingFileRelationDto> toDTO(List<CrewTrainingFileRelation> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewTrainingFileRelationDto> list = new ArrayList<CrewTrainingFileRelationDto>( entities.size() );
        for ( CrewTrainingFileRelation crewTrainingFileRelation : entities ) {
            list.add( toDTO( crewTrainingFileRelation ) );
        }

        return list;
    }

    /**
     * Unlike toDTO, trainingId is not copied, so it stays at whatever a new VO starts with; a
     * caller that needs the training link on the VO must set it after this call.
     */
    @Override
    public CrewTrainingFileRelationVo toVO(CrewTrainingFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewTrainingFileRelationVo crewTrainingFileRelationVo = new CrewTrainingFileRelationVo();

        crewTrainingFileRelationVo.setId( entity.getId() );
        crewTrainingFileRelationVo.setCreateTime( entity.getCreateTime() );
        crewTrainingFileRelationVo.setCreateBy( entity.getCreateBy() );
        crewTrainingFileRelationVo.setUpdateTime( entity.getUpdateTime() );
        crewTrainingFileRelationVo.setUpdateBy( entity.getUpdateBy() );
        crewTrainingFileRelationVo.setIsDeleted( entity.getIsDeleted() );
        crewTrainingFileRelationVo.setFileName( entity.getFileName() );
        crewTrainingFileRelationVo.setFileOriginalfilename( entity.getFileOriginalfilename() );
        crewTrainingFileRelationVo.setFileUrl( entity.getFileUrl() );
        crewTrainingFileRelationVo.setRemark( entity.getRemark() );

        return crewTrainingFileRelationVo;
    }

    /**
     * Same rules as the DTO list method: null list gives null, order and null entries are kept.
     */
    @Override
    public List<CrewTrainingFileRelationVo> toVO(List<CrewTrainingFileRelation> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewTrainingFileRelationVo> list = new ArrayList<CrewTrainingFileRelationVo>( entities.size() );
        for ( CrewTrainingFileRelation crewTrainingFileRelation : entities ) {
            list.add( toVO( crewTrainingFileRelation ) );
        }

        return list;
    }

    /**
     * Reverses toDTO over the same eleven properties; id, audit fields and isDeleted come from the
     * DTO exactly as supplied, so callers that must decide these values have to reset them on the
     * returned entity.
     */
    @Override
    public CrewTrainingFileRelation toEntity(CrewTrainingFileRelationDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewTrainingFileRelation crewTrainingFileRelation = new CrewTrainingFileRelation();

        crewTrainingFileRelation.setId( dto.getId() );
        crewTrainingFileRelation.setCreateTime( dto.getCreateTime() );
        crewTrainingFileRelation.setCreateBy( dto.getCreateBy() );
        crewTrainingFileRelation.setUpdateTime( dto.getUpdateTime() );
        crewTrainingFileRelation.setUpdateBy( dto.getUpdateBy() );
        crewTrainingFileRelation.setIsDeleted( dto.getIsDeleted() );
        crewTrainingFileRelation.setTrainingId( dto.getTrainingId() );
        crewTrainingFileRelation.setFileName( dto.getFileName() );
        crewTrainingFileRelation.setFileOriginalfilename( dto.getFileOriginalfilename() );
        crewTrainingFileRelation.setFileUrl( dto.getFileUrl() );
        crewTrainingFileRelation.setRemark( dto.getRemark() );

        return crewTrainingFileRelation;
    }

    /**
     * A null list gives null; otherwise one entity per DTO, in order, with null DTOs kept as null
     * entries.
     */
    @Override
    public List<CrewTrainingFileRelation> toEntity(List<CrewTrainingFileRelationDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewTrainingFileRelation> list = new ArrayList<CrewTrainingFileRelation>( dtos.size() );
        for ( CrewTrainingFileRelationDto crewTrainingFileRelationDto : dtos ) {
            list.add( toEntity( crewTrainingFileRelationDto ) );
        }

        return list;
    }
}
