/*
 * Converts training plan detail rows between entity, DTO and view object as a Spring bean. The DTO
 * and the view carry the same nine fields, so toDTO and toVO give objects with identical values,
 * and toEntity copies those nine back. Single-object methods return null on null input. List
 * methods presize an ArrayList, keep the input order and delegate each element, so a null element
 * becomes a null entry rather than being skipped.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanDetailsVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TrainingPlanDetailsConverterImpl implements TrainingPlanDetailsConverter {

    /**
     * Copies id, planId, trainingYears, trainingGroupId, trainingProjectId, trainingType,
     * trainingCycle, trainingMonth and status. No audit fields are touched.
     */
    @Override
    public TrainingPlanDetailsDto toDTO(TrainingPlanDetailsEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TrainingPlanDetailsDto trainingPlanDetailsDto = new TrainingPlanDetailsDto();

        trainingPlanDetailsDto.setId( entity.getId() );
        trainingPlanDetailsDto.setPlanId( entity.getPlanId() );
        trainingPlanDetailsDto.setTrainingYears( entity.getTrainingYears() );
        trainingPlanDetailsDto.setTrainingGroupId( entity.getTrainingGroupId() );
        trainingPlanDetailsDto.setTrainingProjectId( entity.getTrainingProjectId() );
        trainingPlanDetailsDto.setTrainingType( entity.getTrainingType() );
        trainingPlanDetailsDto.setTrainingCycle( entity.getTrainingCycle() );
        trainingPlanDetailsDto.setTrainingMonth( entity.getTrainingMonth() );
        trainingPlanDetailsDto.setStatus( entity.getStatus() );

        return trainingPlanDetailsDto;
    }

    /**
     * An empty input gives an empty list, and null gives null. With three entities, the list is
     * created with capacity three and filled in the same order.
     */
    @Override
    public List<TrainingPlanDetailsDto> toDTO(List<TrainingPlanDetailsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<TrainingPlanDetailsDto> list = new ArrayList<TrainingPlanDetailsDto>( entities.size() );
        for ( TrainingPlanDetailsEntity trainingPlanDetailsEntity : entities ) {
            list.add( toDTO( trainingPlanDetailsEntity ) );
        }

        return list;
    }

    /**
     * Copies the same nine fields as toDTO, with no type changes, so the view gets no audit fields
     * from this method.
     */
    @Override
    public TrainingPlanDetailsVo toVO(TrainingPlanDetailsEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TrainingPlanDetailsVo trainingPlanDetailsVo = new TrainingPlanDetailsVo();

        trainingPlanDetailsVo.setId( entity.getId() );
        trainingPlanDetailsVo.setPlanId( entity.getPlanId() );
        trainingPlanDetailsVo.setTrainingYears( entity.getTrainingYears() );
        trainingPlanDetailsVo.setTrainingGroupId( entity.getTrainingGroupId() );
        trainingPlanDetailsVo.setTrainingProjectId( entity.getTrainingProjectId() );
        trainingPlanDetailsVo.setTrainingType( entity.getTrainingType() );
        trainingPlanDetailsVo.setTrainingCycle( entity.getTrainingCycle() );
        trainingPlanDetailsVo.setTrainingMonth( entity.getTrainingMonth() );
        trainingPlanDetailsVo.setStatus( entity.getStatus() );

        return trainingPlanDetailsVo;
    }

    /**
     * Each entity maps to one view at the same index, and a null element stays null.
     */
    @Override
    public List<TrainingPlanDetailsVo> toVO(List<TrainingPlanDetailsEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<TrainingPlanDetailsVo> list = new ArrayList<TrainingPlanDetailsVo>( entities.size() );
        for ( TrainingPlanDetailsEntity trainingPlanDetailsEntity : entities ) {
            list.add( toVO( trainingPlanDetailsEntity ) );
        }

        return list;
    }

    /**
     * This is the inverse of toDTO. An entity taken to a DTO and back keeps all nine copied
     * fields.
     */
    @Override
    public TrainingPlanDetailsEntity toEntity(TrainingPlanDetailsDto dto) {
        if ( dto == null ) {
            return null;
        }

        TrainingPlanDetailsEntity trainingPlanDetailsEntity = new TrainingPlanDetailsEntity();

        trainingPlanDetailsEntity.setId( dto.getId() );
        trainingPlanDetailsEntity.setPlanId( dto.getPlanId() );
        trainingPlanDetailsEntity.setTrainingYears( dto.getTrainingYears() );
        trainingPlanDetailsEntity.setTrainingGroupId( dto.getTrainingGroupId() );
        trainingPlanDetailsEntity.setTrainingProjectId( dto.getTrainingProjectId() );
        trainingPlanDetailsEntity.setTrainingType( dto.getTrainingType() );
        trainingPlanDetailsEntity.setTrainingCycle( dto.getTrainingCycle() );
        trainingPlanDetailsEntity.setTrainingMonth( dto.getTrainingMonth() );
        trainingPlanDetailsEntity.setStatus( dto.getStatus() );

        return trainingPlanDetailsEntity;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. Each DTO becomes one entity
     * in order.
     */
    @Override
    public List<TrainingPlanDetailsEntity> toEntity(List<TrainingPlanDetailsDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<TrainingPlanDetailsEntity> list = new ArrayList<TrainingPlanDetailsEntity>( dtos.size() );
        for ( TrainingPlanDetailsDto trainingPlanDetailsDto : dtos ) {
            list.add( toEntity( trainingPlanDetailsDto ) );
        }

        return list;
    }
}
