/*
 * Converts single-vessel exercise records between the persistence entity, the transfer object and
 * the view object by plain property copying. Each single-object method returns null for a null
 * source; otherwise it builds a new target with the no-argument constructor and sets twenty
 * properties, id through status, from the source getters with no conversion. Each list method
 * walks its source in order and hands every element to the matching single-object method, so lists
 * and their elements follow the same null rule. The class holds no fields, so calls do not affect
 * each other.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseSingleVesselDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseSingleVesselEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseSingleVesselVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing ExerciseSingleVesselConverter by copying same-named properties of the same type
 * one by one between ExerciseSingleVesselEntity, ExerciseSingleVesselDto and ExerciseSingleVesselVo; a null source gives null.
 */
@Component
public class ExerciseSingleVesselConverterImpl implements ExerciseSingleVesselConverter {

    /**
     * Entity to DTO: the result is a new object. Any entity property outside the twenty set below
     * is not carried over.
     */
    @Override
    public ExerciseSingleVesselDto toDTO(ExerciseSingleVesselEntity entity) {
        // A null entity maps to null, not to an empty DTO, so callers must check the result.
        if ( entity == null ) {
            return null;
        }

        ExerciseSingleVesselDto exerciseSingleVesselDto = new ExerciseSingleVesselDto();

        // Twenty properties are copied in this block. A property added to both entity and DTO is
        // only carried over once a setter call for it is added here, and likewise in toVO and
        // toEntity.
        exerciseSingleVesselDto.setId( entity.getId() );
        exerciseSingleVesselDto.setExerciseId( entity.getExerciseId() );
        exerciseSingleVesselDto.setExerciseModuleCode( entity.getExerciseModuleCode() );
        exerciseSingleVesselDto.setVesselId( entity.getVesselId() );
        exerciseSingleVesselDto.setDrillItem( entity.getDrillItem() );
        exerciseSingleVesselDto.setExercisePlanTime( entity.getExercisePlanTime() );
        exerciseSingleVesselDto.setExerciseStartTime( entity.getExerciseStartTime() );
        exerciseSingleVesselDto.setExerciseStopTime( entity.getExerciseStopTime() );
        exerciseSingleVesselDto.setShipLocation( entity.getShipLocation() );
        exerciseSingleVesselDto.setDrillLocation( entity.getDrillLocation() );
        exerciseSingleVesselDto.setWeatherSeaCondition( entity.getWeatherSeaCondition() );
        exerciseSingleVesselDto.setRelatedTrainingReport( entity.getRelatedTrainingReport() );
        exerciseSingleVesselDto.setCargo( entity.getCargo() );
        exerciseSingleVesselDto.setExerciseDetails( entity.getExerciseDetails() );
        exerciseSingleVesselDto.setVesselParticipants( entity.getVesselParticipants() );
        exerciseSingleVesselDto.setDrillEvaluation( entity.getDrillEvaluation() );
        exerciseSingleVesselDto.setEvaluation( entity.getEvaluation() );
        exerciseSingleVesselDto.setApprovalStatus( entity.getApprovalStatus() );
        exerciseSingleVesselDto.setOperationMemo( entity.getOperationMemo() );
        exerciseSingleVesselDto.setStatus( entity.getStatus() );

        return exerciseSingleVesselDto;
    }

    /**
     * Returns null for a null list, and a new empty ArrayList for an empty list. Example: the list
     * [e1, null, e2] gives [d1, null, d2], because each element goes through toDTO(entity) and a
     * null element maps to null.
     */
    @Override
    public List<ExerciseSingleVesselDto> toDTO(List<ExerciseSingleVesselEntity> exerciseSingleVesselEntityList) {
        if ( exerciseSingleVesselEntityList == null ) {
            return null;
        }

        // The list is presized to the source size because exactly one result is added per element.
        List<ExerciseSingleVesselDto> list = new ArrayList<ExerciseSingleVesselDto>( exerciseSingleVesselEntityList.size() );
        for ( ExerciseSingleVesselEntity exerciseSingleVesselEntity : exerciseSingleVesselEntityList ) {
            // This call resolves to the single-entity overload because the loop variable's static
            // type is the entity, not a list.
            list.add( toDTO( exerciseSingleVesselEntity ) );
        }

        return list;
    }

    /**
     * Entity to view object over the same twenty properties as toDTO, so the VO carries exactly
     * what the DTO would.
     */
    @Override
    public ExerciseSingleVesselVo toVO(ExerciseSingleVesselEntity entity) {
        // A null entity gives a null VO.
        if ( entity == null ) {
            return null;
        }

        ExerciseSingleVesselVo exerciseSingleVesselVo = new ExerciseSingleVesselVo();

        exerciseSingleVesselVo.setId( entity.getId() );
        exerciseSingleVesselVo.setExerciseId( entity.getExerciseId() );
        exerciseSingleVesselVo.setExerciseModuleCode( entity.getExerciseModuleCode() );
        exerciseSingleVesselVo.setVesselId( entity.getVesselId() );
        exerciseSingleVesselVo.setDrillItem( entity.getDrillItem() );
        exerciseSingleVesselVo.setExercisePlanTime( entity.getExercisePlanTime() );
        exerciseSingleVesselVo.setExerciseStartTime( entity.getExerciseStartTime() );
        exerciseSingleVesselVo.setExerciseStopTime( entity.getExerciseStopTime() );
        exerciseSingleVesselVo.setShipLocation( entity.getShipLocation() );
        exerciseSingleVesselVo.setDrillLocation( entity.getDrillLocation() );
        exerciseSingleVesselVo.setWeatherSeaCondition( entity.getWeatherSeaCondition() );
        exerciseSingleVesselVo.setRelatedTrainingReport( entity.getRelatedTrainingReport() );
        exerciseSingleVesselVo.setCargo( entity.getCargo() );
        exerciseSingleVesselVo.setExerciseDetails( entity.getExerciseDetails() );
        exerciseSingleVesselVo.setVesselParticipants( entity.getVesselParticipants() );
        exerciseSingleVesselVo.setDrillEvaluation( entity.getDrillEvaluation() );
        exerciseSingleVesselVo.setEvaluation( entity.getEvaluation() );
        exerciseSingleVesselVo.setApprovalStatus( entity.getApprovalStatus() );
        exerciseSingleVesselVo.setOperationMemo( entity.getOperationMemo() );
        exerciseSingleVesselVo.setStatus( entity.getStatus() );

        return exerciseSingleVesselVo;
    }

    /**
     * Same shape as the DTO list method: null stays null, and both order and null elements are
     * kept.
     */
    @Override
    public List<ExerciseSingleVesselVo> toVO(List<ExerciseSingleVesselEntity> exerciseSingleVesselEntityList) {
        if ( exerciseSingleVesselEntityList == null ) {
            return null;
        }

        List<ExerciseSingleVesselVo> list = new ArrayList<ExerciseSingleVesselVo>( exerciseSingleVesselEntityList.size() );
        for ( ExerciseSingleVesselEntity exerciseSingleVesselEntity : exerciseSingleVesselEntityList ) {
            list.add( toVO( exerciseSingleVesselEntity ) );
        }

        return list;
    }

    /**
     * DTO to entity, the inverse of toDTO over the same twenty properties with id included, so an
     * id set on the DTO reaches the new entity. Entity properties outside these twenty are not set
     * here.
     */
    @Override
    public ExerciseSingleVesselEntity toEntity(ExerciseSingleVesselDto dto) {
        // A null DTO gives a null entity.
        if ( dto == null ) {
            return null;
        }

        ExerciseSingleVesselEntity exerciseSingleVesselEntity = new ExerciseSingleVesselEntity();

        exerciseSingleVesselEntity.setId( dto.getId() );
        exerciseSingleVesselEntity.setExerciseId( dto.getExerciseId() );
        exerciseSingleVesselEntity.setExerciseModuleCode( dto.getExerciseModuleCode() );
        exerciseSingleVesselEntity.setVesselId( dto.getVesselId() );
        exerciseSingleVesselEntity.setDrillItem( dto.getDrillItem() );
        exerciseSingleVesselEntity.setExercisePlanTime( dto.getExercisePlanTime() );
        exerciseSingleVesselEntity.setExerciseStartTime( dto.getExerciseStartTime() );
        exerciseSingleVesselEntity.setExerciseStopTime( dto.getExerciseStopTime() );
        exerciseSingleVesselEntity.setShipLocation( dto.getShipLocation() );
        exerciseSingleVesselEntity.setDrillLocation( dto.getDrillLocation() );
        exerciseSingleVesselEntity.setWeatherSeaCondition( dto.getWeatherSeaCondition() );
        exerciseSingleVesselEntity.setRelatedTrainingReport( dto.getRelatedTrainingReport() );
        exerciseSingleVesselEntity.setCargo( dto.getCargo() );
        exerciseSingleVesselEntity.setExerciseDetails( dto.getExerciseDetails() );
        exerciseSingleVesselEntity.setVesselParticipants( dto.getVesselParticipants() );
        exerciseSingleVesselEntity.setDrillEvaluation( dto.getDrillEvaluation() );
        exerciseSingleVesselEntity.setEvaluation( dto.getEvaluation() );
        exerciseSingleVesselEntity.setApprovalStatus( dto.getApprovalStatus() );
        exerciseSingleVesselEntity.setOperationMemo( dto.getOperationMemo() );
        exerciseSingleVesselEntity.setStatus( dto.getStatus() );

        return exerciseSingleVesselEntity;
    }

    /**
     * Builds entities in source order through toEntity(dto). A null element in the DTO list
     * becomes a null entry in the result.
     */
    @Override
    public List<ExerciseSingleVesselEntity> toEntity(List<ExerciseSingleVesselDto> exerciseSingleVesselDtoList) {
        if ( exerciseSingleVesselDtoList == null ) {
            return null;
        }

        List<ExerciseSingleVesselEntity> list = new ArrayList<ExerciseSingleVesselEntity>( exerciseSingleVesselDtoList.size() );
        for ( ExerciseSingleVesselDto exerciseSingleVesselDto : exerciseSingleVesselDtoList ) {
            list.add( toEntity( exerciseSingleVesselDto ) );
        }

        return list;
    }
}
