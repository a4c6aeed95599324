/*
 * Converts report file relation records between the persistence entity, the DTO and the VO by
 * copying eleven properties through getter and setter pairs. The single-object methods do the
 * copying. Each list method loops over its input and calls the single-object method of the same
 * direction, so null handling and the choice of fields sit in one place per direction. The class
 * holds no fields. As a Spring component, it is the object callers receive when they inject the
 * converter interface.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportFileRelationVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewVesselReportFileRelationConverterImpl implements CrewVesselReportFileRelationConverter {

    /**
     * A null entity gives back null without building a DTO. Otherwise a new DTO receives the
     * entity's eleven values as the getters return them, with no conversion.
     */
    @Override
    public CrewVesselReportFileRelationDto toDTO(CrewVesselReportFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewVesselReportFileRelationDto crewVesselReportFileRelationDto = new CrewVesselReportFileRelationDto();

        // The relation's own fields come first, then the id, audit and isDeleted fields that the
        // DTO and entity share.
        crewVesselReportFileRelationDto.setReportId( entity.getReportId() );
        crewVesselReportFileRelationDto.setFileName( entity.getFileName() );
        crewVesselReportFileRelationDto.setFileOriginalfilename( entity.getFileOriginalfilename() );
        crewVesselReportFileRelationDto.setFileUrl( entity.getFileUrl() );
        crewVesselReportFileRelationDto.setRemark( entity.getRemark() );
        crewVesselReportFileRelationDto.setId( entity.getId() );
        crewVesselReportFileRelationDto.setCreateTime( entity.getCreateTime() );
        crewVesselReportFileRelationDto.setCreateBy( entity.getCreateBy() );
        crewVesselReportFileRelationDto.setUpdateTime( entity.getUpdateTime() );
        crewVesselReportFileRelationDto.setUpdateBy( entity.getUpdateBy() );
        crewVesselReportFileRelationDto.setIsDeleted( entity.getIsDeleted() );

        return crewVesselReportFileRelationDto;
    }

    /**
     * A null list gives null, and an empty list gives a new empty list. Order is kept, and a null
     * element becomes a null entry because toDTO returns null for it. For example, [e1, null]
     * becomes [dto1, null].
     */
    @Override
    public List<CrewVesselReportFileRelationDto> toDTO(List<CrewVesselReportFileRelation> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // The list is sized from the input so it need not regrow while the loop adds one result
        // per element.
        List<CrewVesselReportFileRelationDto> list = new ArrayList<CrewVesselReportFileRelationDto>( entityList.size() );
        for ( CrewVesselReportFileRelation crewVesselReportFileRelation : entityList ) {
            list.add( toDTO( crewVesselReportFileRelation ) );
        }

        return list;
    }

    /**
     * This copies the same eleven values as toDTO, so a VO and a DTO built from one entity hold
     * equal fields. A property added to the entity travels only if it is added to each
     * single-object method.
     */
    @Override
    public CrewVesselReportFileRelationVo toVO(CrewVesselReportFileRelation entity) {
        if ( entity == null ) {
            return null;
        }

        CrewVesselReportFileRelationVo crewVesselReportFileRelationVo = new CrewVesselReportFileRelationVo();

        crewVesselReportFileRelationVo.setReportId( entity.getReportId() );
        crewVesselReportFileRelationVo.setFileName( entity.getFileName() );
        crewVesselReportFileRelationVo.setFileOriginalfilename( entity.getFileOriginalfilename() );
        crewVesselReportFileRelationVo.setFileUrl( entity.getFileUrl() );
        crewVesselReportFileRelationVo.setRemark( entity.getRemark() );
        crewVesselReportFileRelationVo.setId( entity.getId() );
        crewVesselReportFileRelationVo.setCreateTime( entity.getCreateTime() );
        crewVesselReportFileRelationVo.setCreateBy( entity.getCreateBy() );
        crewVesselReportFileRelationVo.setUpdateTime( entity.getUpdateTime() );
        crewVesselReportFileRelationVo.setUpdateBy( entity.getUpdateBy() );
        crewVesselReportFileRelationVo.setIsDeleted( entity.getIsDeleted() );

        return crewVesselReportFileRelationVo;
    }

    /**
     * Same null, empty and null-element rules as the DTO list method, delegating each element to
     * toVO.
     */
    @Override
    public List<CrewVesselReportFileRelationVo> toVO(List<CrewVesselReportFileRelation> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<CrewVesselReportFileRelationVo> list = new ArrayList<CrewVesselReportFileRelationVo>( entityList.size() );
        for ( CrewVesselReportFileRelation crewVesselReportFileRelation : entityList ) {
            list.add( toVO( crewVesselReportFileRelation ) );
        }

        return list;
    }

    /**
     * This is the reverse of toDTO over the same eleven properties. An entity taken through toDTO
     * and then toEntity comes back with equal values for each of them.
     */
    @Override
    public CrewVesselReportFileRelation toEntity(CrewVesselReportFileRelationDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewVesselReportFileRelation crewVesselReportFileRelation = new CrewVesselReportFileRelation();

        crewVesselReportFileRelation.setId( dto.getId() );
        crewVesselReportFileRelation.setCreateTime( dto.getCreateTime() );
        crewVesselReportFileRelation.setCreateBy( dto.getCreateBy() );
        crewVesselReportFileRelation.setUpdateTime( dto.getUpdateTime() );
        crewVesselReportFileRelation.setUpdateBy( dto.getUpdateBy() );
        crewVesselReportFileRelation.setIsDeleted( dto.getIsDeleted() );
        crewVesselReportFileRelation.setReportId( dto.getReportId() );
        crewVesselReportFileRelation.setFileName( dto.getFileName() );
        crewVesselReportFileRelation.setFileOriginalfilename( dto.getFileOriginalfilename() );
        crewVesselReportFileRelation.setFileUrl( dto.getFileUrl() );
        crewVesselReportFileRelation.setRemark( dto.getRemark() );

        return crewVesselReportFileRelation;
    }

    /**
     * A null list gives null. Otherwise a new list holds one toEntity result per DTO, in input
     * order, with null for each null DTO.
     */
    @Override
    public List<CrewVesselReportFileRelation> toEntity(List<CrewVesselReportFileRelationDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<CrewVesselReportFileRelation> list = new ArrayList<CrewVesselReportFileRelation>( dtoList.size() );
        for ( CrewVesselReportFileRelationDto crewVesselReportFileRelationDto : dtoList ) {
            list.add( toEntity( crewVesselReportFileRelationDto ) );
        }

        return list;
    }
}
