/*
 * Each direction copies the same 21 properties, from id and exerciseId through the exercise times,
 * location, contents and participants to approvalStatus and status, so entity, DTO and VO stay
 * alike field for field and a round trip keeps every one of them. Single-item methods return a
 * fresh target per call; list methods size an ArrayList to the input and delegate per element. The
 * class holds no fields, so one instance serves all callers at once.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShipShoreVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean implementing ExerciseShipShoreConverter by copying same-named properties of the same type
 * one by one between ExerciseShipShoreEntity, ExerciseShipShoreDto and ExerciseShipShoreVo; a null source gives null.
 */
@Component
public class ExerciseShipShoreConverterImpl implements ExerciseShipShoreConverter {

    /**
     * toDTO and toVO read the same 21 getters in the same order, so the DTO and the VO of one
     * entity always carry equal values.
     */
    @Override
    public ExerciseShipShoreDto toDTO(ExerciseShipShoreEntity entity) {
        if ( entity == null ) {
            return null;
        }

        // Built per call, so two calls never share a result object.
        ExerciseShipShoreDto exerciseShipShoreDto = new ExerciseShipShoreDto();

        // Assignments are plain reference copies; no value is cloned, converted or validated.
        exerciseShipShoreDto.setId( entity.getId() );
        exerciseShipShoreDto.setExerciseId( entity.getExerciseId() );
        exerciseShipShoreDto.setExerciseVesselId( entity.getExerciseVesselId() );
        // exercisePlanTime is copied as is, with no conversion of zone or format.
        exerciseShipShoreDto.setExercisePlanTime( entity.getExercisePlanTime() );
        exerciseShipShoreDto.setExerciseProjectId( entity.getExerciseProjectId() );
        exerciseShipShoreDto.setExerciseDeptId( entity.getExerciseDeptId() );
        exerciseShipShoreDto.setExerciseShipPosition( entity.getExerciseShipPosition() );
        // Start and stop times are copied separately, so a stop time earlier than the start passes
        // through unchanged.
        exerciseShipShoreDto.setExerciseStartTime( entity.getExerciseStartTime() );
        exerciseShipShoreDto.setExerciseStopTime( entity.getExerciseStopTime() );
        exerciseShipShoreDto.setDrillLocation( entity.getDrillLocation() );
        exerciseShipShoreDto.setWeatherSeaCondition( entity.getWeatherSeaCondition() );
        exerciseShipShoreDto.setRelatedTrainingReport( entity.getRelatedTrainingReport() );
        exerciseShipShoreDto.setExerciseContents( entity.getExerciseContents() );
        exerciseShipShoreDto.setEmergencySituation( entity.getEmergencySituation() );
        // actionsFileName is copied as a value only; no file is opened or checked here.
        exerciseShipShoreDto.setActionsFileName( entity.getActionsFileName() );
        exerciseShipShoreDto.setVesselParticipants( entity.getVesselParticipants() );
        exerciseShipShoreDto.setOfficeParticipants( entity.getOfficeParticipants() );
        exerciseShipShoreDto.setEvaluationImprovement( entity.getEvaluationImprovement() );
        exerciseShipShoreDto.setReviewResponse( entity.getReviewResponse() );
        // approvalStatus and status are two separate fields; each is copied without one being
        // derived from the other.
        exerciseShipShoreDto.setApprovalStatus( entity.getApprovalStatus() );
        exerciseShipShoreDto.setStatus( entity.getStatus() );

        return exerciseShipShoreDto;
    }

    @Override
    public List<ExerciseShipShoreDto> toDTO(List<ExerciseShipShoreEntity> exerciseShipShoreEntityList) {
        if ( exerciseShipShoreEntityList == null ) {
            return null;
        }

        // Capacity equals the input size, e.g. 12 entities give a 12-slot list; an empty input
        // gives an empty list, not null.
        List<ExerciseShipShoreDto> list = new ArrayList<ExerciseShipShoreDto>( exerciseShipShoreEntityList.size() );
        for ( ExerciseShipShoreEntity exerciseShipShoreEntity : exerciseShipShoreEntityList ) {
            // A null element stays null at its index, since toDTO returns null for it.
            list.add( toDTO( exerciseShipShoreEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseShipShoreVo toVO(ExerciseShipShoreEntity entity) {
        if ( entity == null ) {
            return null;
        }

        ExerciseShipShoreVo exerciseShipShoreVo = new ExerciseShipShoreVo();

        // The VO gets the same 21 values as the DTO, with nothing added for display.
        exerciseShipShoreVo.setId( entity.getId() );
        exerciseShipShoreVo.setExerciseId( entity.getExerciseId() );
        exerciseShipShoreVo.setExerciseVesselId( entity.getExerciseVesselId() );
        exerciseShipShoreVo.setExercisePlanTime( entity.getExercisePlanTime() );
        exerciseShipShoreVo.setExerciseProjectId( entity.getExerciseProjectId() );
        exerciseShipShoreVo.setExerciseDeptId( entity.getExerciseDeptId() );
        exerciseShipShoreVo.setExerciseShipPosition( entity.getExerciseShipPosition() );
        // Times reach the VO unformatted; any output format is left to the VO type.
        exerciseShipShoreVo.setExerciseStartTime( entity.getExerciseStartTime() );
        exerciseShipShoreVo.setExerciseStopTime( entity.getExerciseStopTime() );
        exerciseShipShoreVo.setDrillLocation( entity.getDrillLocation() );
        exerciseShipShoreVo.setWeatherSeaCondition( entity.getWeatherSeaCondition() );
        exerciseShipShoreVo.setRelatedTrainingReport( entity.getRelatedTrainingReport() );
        exerciseShipShoreVo.setExerciseContents( entity.getExerciseContents() );
        exerciseShipShoreVo.setEmergencySituation( entity.getEmergencySituation() );
        exerciseShipShoreVo.setActionsFileName( entity.getActionsFileName() );
        exerciseShipShoreVo.setVesselParticipants( entity.getVesselParticipants() );
        exerciseShipShoreVo.setOfficeParticipants( entity.getOfficeParticipants() );
        exerciseShipShoreVo.setEvaluationImprovement( entity.getEvaluationImprovement() );
        exerciseShipShoreVo.setReviewResponse( entity.getReviewResponse() );
        exerciseShipShoreVo.setApprovalStatus( entity.getApprovalStatus() );
        exerciseShipShoreVo.setStatus( entity.getStatus() );

        return exerciseShipShoreVo;
    }

    @Override
    public List<ExerciseShipShoreVo> toVO(List<ExerciseShipShoreEntity> exerciseShipShoreEntityList) {
        if ( exerciseShipShoreEntityList == null ) {
            return null;
        }

        // The new list is separate from the input, which is only read.
        List<ExerciseShipShoreVo> list = new ArrayList<ExerciseShipShoreVo>( exerciseShipShoreEntityList.size() );
        for ( ExerciseShipShoreEntity exerciseShipShoreEntity : exerciseShipShoreEntityList ) {
            // Order is kept: the i-th entity becomes the i-th VO, so pairing results with the
            // source by index still works.
            list.add( toVO( exerciseShipShoreEntity ) );
        }

        return list;
    }

    @Override
    public ExerciseShipShoreEntity toEntity(ExerciseShipShoreDto dto) {
        if ( dto == null ) {
            return null;
        }

        ExerciseShipShoreEntity exerciseShipShoreEntity = new ExerciseShipShoreEntity();

        // id is copied, so the entity keeps the DTO's id, null included.
        exerciseShipShoreEntity.setId( dto.getId() );
        exerciseShipShoreEntity.setExerciseId( dto.getExerciseId() );
        exerciseShipShoreEntity.setExerciseVesselId( dto.getExerciseVesselId() );
        exerciseShipShoreEntity.setExercisePlanTime( dto.getExercisePlanTime() );
        exerciseShipShoreEntity.setExerciseProjectId( dto.getExerciseProjectId() );
        exerciseShipShoreEntity.setExerciseDeptId( dto.getExerciseDeptId() );
        exerciseShipShoreEntity.setExerciseShipPosition( dto.getExerciseShipPosition() );
        // The same times as in toDTO, copied back without checks, so a DTO-to-entity-to-DTO trip
        // returns them unchanged.
        exerciseShipShoreEntity.setExerciseStartTime( dto.getExerciseStartTime() );
        exerciseShipShoreEntity.setExerciseStopTime( dto.getExerciseStopTime() );
        exerciseShipShoreEntity.setDrillLocation( dto.getDrillLocation() );
        exerciseShipShoreEntity.setWeatherSeaCondition( dto.getWeatherSeaCondition() );
        exerciseShipShoreEntity.setRelatedTrainingReport( dto.getRelatedTrainingReport() );
        exerciseShipShoreEntity.setExerciseContents( dto.getExerciseContents() );
        exerciseShipShoreEntity.setEmergencySituation( dto.getEmergencySituation() );
        exerciseShipShoreEntity.setActionsFileName( dto.getActionsFileName() );
        exerciseShipShoreEntity.setVesselParticipants( dto.getVesselParticipants() );
        exerciseShipShoreEntity.setOfficeParticipants( dto.getOfficeParticipants() );
        exerciseShipShoreEntity.setEvaluationImprovement( dto.getEvaluationImprovement() );
        exerciseShipShoreEntity.setReviewResponse( dto.getReviewResponse() );
        // approvalStatus and status come back exactly as they were sent; the conversion sets no
        // default state.
        exerciseShipShoreEntity.setApprovalStatus( dto.getApprovalStatus() );
        exerciseShipShoreEntity.setStatus( dto.getStatus() );

        return exerciseShipShoreEntity;
    }

    /**
     * A null list gives null, while a list of nulls gives a list of nulls.
     */
    @Override
    public List<ExerciseShipShoreEntity> toEntity(List<ExerciseShipShoreDto> exerciseShipShoreDtoList) {
        if ( exerciseShipShoreDtoList == null ) {
            return null;
        }

        // Sized to the DTO list: 5 DTOs including one null give 5 entries, one of them null.
        List<ExerciseShipShoreEntity> list = new ArrayList<ExerciseShipShoreEntity>( exerciseShipShoreDtoList.size() );
        for ( ExerciseShipShoreDto exerciseShipShoreDto : exerciseShipShoreDtoList ) {
            // Each element goes through the single-item toEntity, so any change made there applies
            // to lists too.
            list.add( toEntity( exerciseShipShoreDto ) );
        }

        return list;
    }
}
