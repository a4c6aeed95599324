/*
 * Maps exercise plans between the entity, the DTO and the view object as the Spring bean behind
 * ExercisePlanConverter. Every single-object method starts from a new target and copies the same
 * seven properties from the source's getters. Every list method loops over its input and calls the
 * matching single-object method for each element. Nothing is cached or kept between calls.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExercisePlanConverterImpl implements ExercisePlanConverter {

    /**
     * Returns null for a null entity. The properties id, exerciseYears, moduleCode,
     * exerciseShipId, status, approvalStatus and operationMemo are passed across unchanged, so any
     * value, null included, reaches the DTO as is.
     */
    @Override
    public ExercisePlanDto toDTO(ExercisePlanEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExercisePlanDto exercisePlanDto = new ExercisePlanDto();

        exercisePlanDto.setId( entity.getId() );
        exercisePlanDto.setExerciseYears( entity.getExerciseYears() );
        exercisePlanDto.setModuleCode( entity.getModuleCode() );
        exercisePlanDto.setExerciseShipId( entity.getExerciseShipId() );
        exercisePlanDto.setStatus( entity.getStatus() );
        exercisePlanDto.setApprovalStatus( entity.getApprovalStatus() );
        exercisePlanDto.setOperationMemo( entity.getOperationMemo() );

        return exercisePlanDto;
    }

    @Override
    public List<ExercisePlanDto> toDTO(List<ExercisePlanEntity> exercisePlanEntityList) {
        if ( exercisePlanEntityList == null ) {
            return null;
        }

        // A null list gives null and an empty list a new empty list; otherwise the result has the
        // same size and order as the input. For [planA, null, planB] the result is [dtoA, null,
        // dtoB], since toDTO(null) returns null.
        List<ExercisePlanDto> list = new ArrayList<ExercisePlanDto>( exercisePlanEntityList.size() );
        for ( ExercisePlanEntity exercisePlanEntity : exercisePlanEntityList ) {
            list.add( toDTO( exercisePlanEntity ) );
        }

        return list;
    }

    @Override
    public ExercisePlanVo toVO(ExercisePlanEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // Copies the same seven properties as the DTO mapping. A property added to the VO type is
        // only filled once a matching setter call is added here.
        ExercisePlanVo exercisePlanVo = new ExercisePlanVo();

        exercisePlanVo.setId( entity.getId() );
        exercisePlanVo.setExerciseYears( entity.getExerciseYears() );
        exercisePlanVo.setModuleCode( entity.getModuleCode() );
        exercisePlanVo.setExerciseShipId( entity.getExerciseShipId() );
        exercisePlanVo.setStatus( entity.getStatus() );
        exercisePlanVo.setApprovalStatus( entity.getApprovalStatus() );
        exercisePlanVo.setOperationMemo( entity.getOperationMemo() );

        return exercisePlanVo;
    }

    @Override
    public List<ExercisePlanVo> toVO(List<ExercisePlanEntity> exercisePlanEntityList) {
        if ( exercisePlanEntityList == null ) {
            return null;
        }

        List<ExercisePlanVo> list = new ArrayList<ExercisePlanVo>( exercisePlanEntityList.size() );
        for ( ExercisePlanEntity exercisePlanEntity : exercisePlanEntityList ) {
            list.add( toVO( exercisePlanEntity ) );
        }

        return list;
    }

    @Override
    public ExercisePlanEntity toEntity(ExercisePlanDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Creates a fresh entity on every call rather than updating one; the DTO's id is copied,
        // so a DTO without an id produces an entity whose id is null.
        ExercisePlanEntity exercisePlanEntity = new ExercisePlanEntity();

        exercisePlanEntity.setId( dto.getId() );
        exercisePlanEntity.setExerciseYears( dto.getExerciseYears() );
        exercisePlanEntity.setModuleCode( dto.getModuleCode() );
        exercisePlanEntity.setExerciseShipId( dto.getExerciseShipId() );
        exercisePlanEntity.setStatus( dto.getStatus() );
        exercisePlanEntity.setApprovalStatus( dto.getApprovalStatus() );
        exercisePlanEntity.setOperationMemo( dto.getOperationMemo() );

        return exercisePlanEntity;
    }

    @Override
    public List<ExercisePlanEntity> toEntity(List<ExercisePlanDto> exercisePlanDtoList) {
        if ( exercisePlanDtoList == null ) {
            return null;
        }

        // Null list gives null; each DTO, null or not, is mapped in input order through toEntity.
        List<ExercisePlanEntity> list = new ArrayList<ExercisePlanEntity>( exercisePlanDtoList.size() );
        for ( ExercisePlanDto exercisePlanDto : exercisePlanDtoList ) {
            list.add( toEntity( exercisePlanDto ) );
        }

        return list;
    }
}
