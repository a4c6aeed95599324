/*
 * Converts crew training trainer records between entity, DTO and view object, singly or as lists.
 * Single-object methods return null for null input; otherwise they fill a new target through
 * matching getter and setter pairs. List methods loop over the input and delegate to the
 * single-object method, so nulls and order carry through to the result. The view object gets only
 * the id, location, date, trainers and traningId, while the DTO and entity also carry the audit
 * fields.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewTrainingTrainersDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingTrainers;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingTrainersVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * As a Spring component, this class is what gets injected wherever CrewTrainingTrainersConverter
 * is requested.
 */
@Component
public class CrewTrainingTrainersConverterImpl implements CrewTrainingTrainersConverter {

    @Override
    public CrewTrainingTrainersDto toDTO(CrewTrainingTrainers entity) {
        if ( entity == null ) {
            return null;
        }

        CrewTrainingTrainersDto crewTrainingTrainersDto = new CrewTrainingTrainersDto();

        // All ten properties, audit fields included, pass from each entity getter to the matching
        // DTO setter with no conversion applied here.
        crewTrainingTrainersDto.setTrainingLocation( entity.getTrainingLocation() );
        crewTrainingTrainersDto.setTrainingDate( entity.getTrainingDate() );
        crewTrainingTrainersDto.setTrainers( entity.getTrainers() );
        crewTrainingTrainersDto.setTraningId( entity.getTraningId() );
        crewTrainingTrainersDto.setId( entity.getId() );
        crewTrainingTrainersDto.setCreateTime( entity.getCreateTime() );
        crewTrainingTrainersDto.setCreateBy( entity.getCreateBy() );
        crewTrainingTrainersDto.setUpdateTime( entity.getUpdateTime() );
        crewTrainingTrainersDto.setUpdateBy( entity.getUpdateBy() );
        crewTrainingTrainersDto.setIsDeleted( entity.getIsDeleted() );

        return crewTrainingTrainersDto;
    }

    @Override
    public List<CrewTrainingTrainersDto> toDTO(List<CrewTrainingTrainers> entities) {
        // A null list returns null. Otherwise the result has one entry per input in the same
        // order: two entities give a two-element list, and a null element maps to a null DTO.
        if ( entities == null ) {
            return null;
        }

        List<CrewTrainingTrainersDto> list = new ArrayList<CrewTrainingTrainersDto>( entities.size() );
        for ( CrewTrainingTrainers crewTrainingTrainers : entities ) {
            list.add( toDTO( crewTrainingTrainers ) );
        }

        return list;
    }

    @Override
    public CrewTrainingTrainersVo toVO(CrewTrainingTrainers entity) {
        if ( entity == null ) {
            return null;
        }

        CrewTrainingTrainersVo crewTrainingTrainersVo = new CrewTrainingTrainersVo();

        // Leaves out createTime, createBy, updateTime, updateBy and isDeleted, so a view object
        // from this method carries none of the audit fields that toDTO copies.
        crewTrainingTrainersVo.setId( entity.getId() );
        crewTrainingTrainersVo.setTrainingLocation( entity.getTrainingLocation() );
        crewTrainingTrainersVo.setTrainingDate( entity.getTrainingDate() );
        crewTrainingTrainersVo.setTrainers( entity.getTrainers() );
        crewTrainingTrainersVo.setTraningId( entity.getTraningId() );

        return crewTrainingTrainersVo;
    }

    @Override
    public List<CrewTrainingTrainersVo> toVO(List<CrewTrainingTrainers> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewTrainingTrainersVo> list = new ArrayList<CrewTrainingTrainersVo>( entities.size() );
        for ( CrewTrainingTrainers crewTrainingTrainers : entities ) {
            list.add( toVO( crewTrainingTrainers ) );
        }

        return list;
    }

    @Override
    public CrewTrainingTrainers toEntity(CrewTrainingTrainersDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewTrainingTrainers crewTrainingTrainers = new CrewTrainingTrainers();

        // Copies the id and audit fields from the DTO along with location, date, trainers and
        // traningId, so the new entity takes them as the caller supplied them.
        crewTrainingTrainers.setId( dto.getId() );
        crewTrainingTrainers.setCreateTime( dto.getCreateTime() );
        crewTrainingTrainers.setCreateBy( dto.getCreateBy() );
        crewTrainingTrainers.setUpdateTime( dto.getUpdateTime() );
        crewTrainingTrainers.setUpdateBy( dto.getUpdateBy() );
        crewTrainingTrainers.setIsDeleted( dto.getIsDeleted() );
        crewTrainingTrainers.setTrainingLocation( dto.getTrainingLocation() );
        crewTrainingTrainers.setTrainingDate( dto.getTrainingDate() );
        crewTrainingTrainers.setTrainers( dto.getTrainers() );
        crewTrainingTrainers.setTraningId( dto.getTraningId() );

        return crewTrainingTrainers;
    }

    @Override
    public List<CrewTrainingTrainers> toEntity(List<CrewTrainingTrainersDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Presized to the DTO count; each DTO, a null one included, fills exactly one slot in the
        // result.
        List<CrewTrainingTrainers> list = new ArrayList<CrewTrainingTrainers>( dtos.size() );
        for ( CrewTrainingTrainersDto crewTrainingTrainersDto : dtos ) {
            list.add( toEntity( crewTrainingTrainersDto ) );
        }

        return list;
    }
}
