/*
 * Converts exercise log records between the persistence entity, the DTO and the view object, and
 * is registered as a Spring bean that callers inject through ExerciseLogConverter. Each
 * single-object method builds a new target and copies seven properties one by one from the
 * source's getters. Each list method walks its input and hands every element to the single-object
 * method of the same name. The instance holds no fields, so calls do not affect one another and
 * one instance can serve any caller.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseLogDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseLogEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseLogVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExerciseLogConverterImpl implements ExerciseLogConverter {

    /**
     * Returns null for a null entity. Otherwise id, exerciseId, exerciseModuleCode, operator,
     * role, status and remark are assigned straight from the getters with no conversion or
     * defaulting, so a null property stays null in the DTO.
     */
    @Override
    public ExerciseLogDto toDTO(ExerciseLogEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExerciseLogDto exerciseLogDto1 = new ExerciseLogDto();

        exerciseLogDto1.setId( entity.getId() );
        exerciseLogDto1.setExerciseId( entity.getExerciseId() );
        exerciseLogDto1.setExerciseModuleCode( entity.getExerciseModuleCode() );
        exerciseLogDto1.setOperator( entity.getOperator() );
        exerciseLogDto1.setRole( entity.getRole() );
        exerciseLogDto1.setStatus( entity.getStatus() );
        exerciseLogDto1.setRemark( entity.getRemark() );

        return exerciseLogDto1;
    }

    @Override
    public List<ExerciseLogDto> toDTO(List<ExerciseLogEntity> exerciseLogEntityList) {
        if ( exerciseLogEntityList == null ) {
            return null;
        }

        // A null list yields null, not an empty list, and an empty list yields a new empty list.
        // Capacity is presized to the input size and order is kept, so for an input of [logA,
        // null, logB] the result is [dtoA, null, dtoB], because toDTO(null) returns null.
        List<ExerciseLogDto> list = new ArrayList<ExerciseLogDto>( exerciseLogEntityList.size() );
        for ( ExerciseLogEntity exerciseLogEntity : exerciseLogEntityList ) {
            list.add( toDTO( exerciseLogEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseLogVo toVO(ExerciseLogEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExerciseLogVo exerciseLogVo = new ExerciseLogVo();

        // Copies the same seven properties as the DTO mapping, so a DTO and a VO built from one
        // entity carry equal values.
        exerciseLogVo.setId( entity.getId() );
        exerciseLogVo.setExerciseId( entity.getExerciseId() );
        exerciseLogVo.setExerciseModuleCode( entity.getExerciseModuleCode() );
        exerciseLogVo.setOperator( entity.getOperator() );
        exerciseLogVo.setRole( entity.getRole() );
        exerciseLogVo.setStatus( entity.getStatus() );
        exerciseLogVo.setRemark( entity.getRemark() );

        return exerciseLogVo;
    }

    @Override
    public List<ExerciseLogVo> toVO(List<ExerciseLogEntity> exerciseLogEntityList) {
        if ( exerciseLogEntityList == null ) {
            return null;
        }

        List<ExerciseLogVo> list = new ArrayList<ExerciseLogVo>( exerciseLogEntityList.size() );
        for ( ExerciseLogEntity exerciseLogEntity : exerciseLogEntityList ) {
            list.add( toVO( exerciseLogEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseLogEntity toEntity(ExerciseLogDto dto) {
        if ( dto == null ) {
            return null;
        }

        // Each call builds a new entity and leaves every existing entity untouched; the id is
        // carried across, so the result's id is whatever the DTO held, including null.
        ExerciseLogEntity exerciseLogEntity = new ExerciseLogEntity();

        exerciseLogEntity.setId( dto.getId() );
        exerciseLogEntity.setExerciseId( dto.getExerciseId() );
        exerciseLogEntity.setExerciseModuleCode( dto.getExerciseModuleCode() );
        exerciseLogEntity.setOperator( dto.getOperator() );
        exerciseLogEntity.setRole( dto.getRole() );
        exerciseLogEntity.setStatus( dto.getStatus() );
        exerciseLogEntity.setRemark( dto.getRemark() );

        return exerciseLogEntity;
    }

    @Override
    public List<ExerciseLogEntity> toEntity(List<ExerciseLogDto> exerciseLogDtoList) {
        if ( exerciseLogDtoList == null ) {
            return null;
        }

        // Same null, empty and ordering rules as the other list methods: null gives null, and a
        // null DTO element gives a null entity at the same index.
        List<ExerciseLogEntity> list = new ArrayList<ExerciseLogEntity>( exerciseLogDtoList.size() );
        for ( ExerciseLogDto exerciseLogDto : exerciseLogDtoList ) {
            list.add( toEntity( exerciseLogDto ) );
        }

        return list;
    }
}
