/*
 * Converts training plan records between entity, DTO and view object as a Spring bean. The entity
 * and the DTO exchange the same seven fields in both directions, while the view object receives
 * only status. Null input yields null, and the list methods map each element in order through the
 * single-object methods.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TrainingPlanConverterImpl implements TrainingPlanConverter {

    /**
     * Copies id, trainingYears, moduleCode, trainingShipId, status, approvalStatus and
     * operationMemo.
     */
    @Override
    public TrainingPlanDto toDTO(TrainingPlanEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TrainingPlanDto trainingPlanDto = new TrainingPlanDto();

        trainingPlanDto.setId( entity.getId() );
        trainingPlanDto.setTrainingYears( entity.getTrainingYears() );
        trainingPlanDto.setModuleCode( entity.getModuleCode() );
        trainingPlanDto.setTrainingShipId( entity.getTrainingShipId() );
        trainingPlanDto.setStatus( entity.getStatus() );
        trainingPlanDto.setApprovalStatus( entity.getApprovalStatus() );
        trainingPlanDto.setOperationMemo( entity.getOperationMemo() );

        return trainingPlanDto;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. A null element stays a null
     * entry at its index.
     */
    @Override
    public List<TrainingPlanDto> toDTO(List<TrainingPlanEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<TrainingPlanDto> list = new ArrayList<TrainingPlanDto>( entities.size() );
        for ( TrainingPlanEntity trainingPlanEntity : entities ) {
            list.add( toDTO( trainingPlanEntity ) );
        }

        return list;
    }

    /**
     * Only status is copied. An entity with id 7 and a status set still yields a view whose one
     * copied value is that status; all other view fields are left as a new TrainingPlanVo has
     * them.
     */
    @Override
    public TrainingPlanVo toVO(TrainingPlanEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TrainingPlanVo trainingPlanVo = new TrainingPlanVo();

        trainingPlanVo.setStatus( entity.getStatus() );

        return trainingPlanVo;
    }

    /**
     * Each entity becomes one view at the same index, so every view in the list carries only
     * status.
     */
    @Override
    public List<TrainingPlanVo> toVO(List<TrainingPlanEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<TrainingPlanVo> list = new ArrayList<TrainingPlanVo>( entities.size() );
        for ( TrainingPlanEntity trainingPlanEntity : entities ) {
            list.add( toVO( trainingPlanEntity ) );
        }

        return list;
    }

    /**
     * This is the reverse of toDTO over the same seven fields. An entity taken to a DTO and back
     * keeps exactly these seven values.
     */
    @Override
    public TrainingPlanEntity toEntity(TrainingPlanDto dto) {
        if ( dto == null ) {
            return null;
        }

        TrainingPlanEntity trainingPlanEntity = new TrainingPlanEntity();

        trainingPlanEntity.setId( dto.getId() );
        trainingPlanEntity.setTrainingYears( dto.getTrainingYears() );
        trainingPlanEntity.setModuleCode( dto.getModuleCode() );
        trainingPlanEntity.setTrainingShipId( dto.getTrainingShipId() );
        trainingPlanEntity.setStatus( dto.getStatus() );
        trainingPlanEntity.setApprovalStatus( dto.getApprovalStatus() );
        trainingPlanEntity.setOperationMemo( dto.getOperationMemo() );

        return trainingPlanEntity;
    }

    /**
     * A null list gives null, and each DTO, including a null one, produces one entry in order.
     */
    @Override
    public List<TrainingPlanEntity> toEntity(List<TrainingPlanDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<TrainingPlanEntity> list = new ArrayList<TrainingPlanEntity>( dtos.size() );
        for ( TrainingPlanDto trainingPlanDto : dtos ) {
            list.add( toEntity( trainingPlanDto ) );
        }

        return list;
    }
}
