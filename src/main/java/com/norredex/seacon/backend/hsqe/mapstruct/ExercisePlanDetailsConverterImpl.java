/*
 * Converts exercise plan detail records between the entity, the DTO and the view object, and is
 * the Spring bean behind ExercisePlanDetailsConverter. Each single-object method starts from a new
 * target and copies the same nine properties from the source's getters. Each list method delegates
 * element by element to its single-object counterpart, so the null and ordering rules of the
 * single mappings carry over to lists. The class has no fields, so one call never depends on an
 * earlier one.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExercisePlanDetailsConverterImpl implements ExercisePlanDetailsConverter {

    /**
     * Returns null for a null entity. Otherwise id, planId, exerciseYears, exerciseGroupId,
     * exerciseProjectId, exerciseType, exerciseCycle, exerciseMonth and status are assigned
     * unchanged, with no conversion, range check or defaulting, so an out-of-range exerciseMonth
     * or a null status passes straight through.
     */
    @Override
    public ExercisePlanDetailsDto toDTO(ExercisePlanDetailsEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExercisePlanDetailsDto exercisePlanDetailsDto = new ExercisePlanDetailsDto();

        exercisePlanDetailsDto.setId( entity.getId() );
        exercisePlanDetailsDto.setPlanId( entity.getPlanId() );
        exercisePlanDetailsDto.setExerciseYears( entity.getExerciseYears() );
        exercisePlanDetailsDto.setExerciseGroupId( entity.getExerciseGroupId() );
        exercisePlanDetailsDto.setExerciseProjectId( entity.getExerciseProjectId() );
        exercisePlanDetailsDto.setExerciseType( entity.getExerciseType() );
        exercisePlanDetailsDto.setExerciseCycle( entity.getExerciseCycle() );
        exercisePlanDetailsDto.setExerciseMonth( entity.getExerciseMonth() );
        exercisePlanDetailsDto.setStatus( entity.getStatus() );

        return exercisePlanDetailsDto;
    }

    @Override
    public List<ExercisePlanDetailsDto> toDTO(List<ExercisePlanDetailsEntity> exercisePlanDetailsEntityList) {
        if ( exercisePlanDetailsEntityList == null ) {
            return null;
        }

        // A null list returns null, while an empty list returns a new empty list. The result is
        // presized to the input size and filled in input order. For [detailA, null, detailB] the
        // output is [dtoA, null, dtoB], because the single-object toDTO turns a null element into
        // null rather than skipping it.
        List<ExercisePlanDetailsDto> list = new ArrayList<ExercisePlanDetailsDto>( exercisePlanDetailsEntityList.size() );
        for ( ExercisePlanDetailsEntity exercisePlanDetailsEntity : exercisePlanDetailsEntityList ) {
            list.add( toDTO( exercisePlanDetailsEntity ) );
        }

        return list;
    }

    @Override
    public ExercisePlanDetailsVo toVO(ExercisePlanDetailsEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // Copies exactly the nine properties the DTO mapping copies, so the DTO and the VO built
        // from one entity hold equal values for every property set here.
        ExercisePlanDetailsVo exercisePlanDetailsVo = new ExercisePlanDetailsVo();

        exercisePlanDetailsVo.setId( entity.getId() );
        exercisePlanDetailsVo.setPlanId( entity.getPlanId() );
        exercisePlanDetailsVo.setExerciseYears( entity.getExerciseYears() );
        exercisePlanDetailsVo.setExerciseGroupId( entity.getExerciseGroupId() );
        exercisePlanDetailsVo.setExerciseProjectId( entity.getExerciseProjectId() );
        exercisePlanDetailsVo.setExerciseType( entity.getExerciseType() );
        exercisePlanDetailsVo.setExerciseCycle( entity.getExerciseCycle() );
        exercisePlanDetailsVo.setExerciseMonth( entity.getExerciseMonth() );
        exercisePlanDetailsVo.setStatus( entity.getStatus() );

        return exercisePlanDetailsVo;
    }

    @Override
    public List<ExercisePlanDetailsVo> toVO(List<ExercisePlanDetailsEntity> exercisePlanDetailsEntityList) {
        if ( exercisePlanDetailsEntityList == null ) {
            return null;
        }

        // Same rules as the DTO list mapping: null gives null, empty gives empty, and each element
        // keeps its index.
        List<ExercisePlanDetailsVo> list = new ArrayList<ExercisePlanDetailsVo>( exercisePlanDetailsEntityList.size() );
        for ( ExercisePlanDetailsEntity exercisePlanDetailsEntity : exercisePlanDetailsEntityList ) {
            list.add( toVO( exercisePlanDetailsEntity ) );
        }

        return list;
    }

    @Override
    public ExercisePlanDetailsEntity toEntity(ExercisePlanDetailsDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Builds a new entity on every call and sets all nine properties from the DTO, id and
        // planId included, so a DTO with a null id yields an entity whose id is null.
        ExercisePlanDetailsEntity exercisePlanDetailsEntity = new ExercisePlanDetailsEntity();

        exercisePlanDetailsEntity.setId( dto.getId() );
        exercisePlanDetailsEntity.setPlanId( dto.getPlanId() );
        exercisePlanDetailsEntity.setExerciseYears( dto.getExerciseYears() );
        exercisePlanDetailsEntity.setExerciseGroupId( dto.getExerciseGroupId() );
        exercisePlanDetailsEntity.setExerciseProjectId( dto.getExerciseProjectId() );
        exercisePlanDetailsEntity.setExerciseType( dto.getExerciseType() );
        exercisePlanDetailsEntity.setExerciseCycle( dto.getExerciseCycle() );
        exercisePlanDetailsEntity.setExerciseMonth( dto.getExerciseMonth() );
        exercisePlanDetailsEntity.setStatus( dto.getStatus() );

        return exercisePlanDetailsEntity;
    }

    @Override
    public List<ExercisePlanDetailsEntity> toEntity(List<ExercisePlanDetailsDto> exercisePlanDetailsDtoList) {
        if ( exercisePlanDetailsDtoList == null ) {
            return null;
        }

        // Null list gives null; otherwise every DTO is mapped through toEntity in order, and a
        // null DTO becomes a null entity at the same index.
        List<ExercisePlanDetailsEntity> list = new ArrayList<ExercisePlanDetailsEntity>( exercisePlanDetailsDtoList.size() );
        for ( ExercisePlanDetailsDto exercisePlanDetailsDto : exercisePlanDetailsDtoList ) {
            list.add( toEntity( exercisePlanDetailsDto ) );
        }

        return list;
    }
}
