/*
 * Converts unplanned resource records between entity, DTO and view-object forms. Each record
 * carries a discipline, estimated and actual time, a time measurement, estimated and actual cost,
 * and a currency. The three single-object methods copy nine properties through getters and
 * setters, and the three list methods loop over their input and call the matching single-object
 * overload. No state is held between calls.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.UnplannedResourcesDto;
import com.norredex.seacon.backend.pms.entity.UnplannedResourcesEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedResourcesVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UnplannedResourcesConverterImpl implements UnplannedResourcesConverter {

    @Override
    public UnplannedResourcesDto toDTO(UnplannedResourcesEntity entity) {
        // Null in gives null out instead of an empty DTO.
        if ( entity == null ) {
            return null;
        }

        UnplannedResourcesDto unplannedResourcesDto = new UnplannedResourcesDto();

        unplannedResourcesDto.setId( entity.getId() );
        // The basic id is copied as a plain value; no linked record is loaded here.
        unplannedResourcesDto.setBasicId( entity.getBasicId() );
        // Values pass through unchanged: times are not converted between units and costs are not
        // converted between currencies. The time measurement and currency therefore have to travel
        // with them, as they do in this method.
        unplannedResourcesDto.setDiscipline( entity.getDiscipline() );
        unplannedResourcesDto.setEstimatedTime( entity.getEstimatedTime() );
        unplannedResourcesDto.setActualTimes( entity.getActualTimes() );
        unplannedResourcesDto.setTimeMeasurement( entity.getTimeMeasurement() );
        unplannedResourcesDto.setEstimatedCost( entity.getEstimatedCost() );
        unplannedResourcesDto.setActualCost( entity.getActualCost() );
        unplannedResourcesDto.setCurrency( entity.getCurrency() );

        return unplannedResourcesDto;
    }

    @Override
    public List<UnplannedResourcesDto> toDTO(List<UnplannedResourcesEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input. Null gives null, empty gives empty, and a null
        // element becomes a null entry at the same index.
        List<UnplannedResourcesDto> list = new ArrayList<UnplannedResourcesDto>( entities.size() );
        for ( UnplannedResourcesEntity unplannedResourcesEntity : entities ) {
            list.add( toDTO( unplannedResourcesEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedResourcesVo toVO(UnplannedResourcesEntity entity) {
        if ( entity == null ) {
            return null;
        }

        UnplannedResourcesVo unplannedResourcesVo = new UnplannedResourcesVo();

        // Same nine properties as toDTO, so the view object matches the DTO for one entity.
        unplannedResourcesVo.setId( entity.getId() );
        unplannedResourcesVo.setBasicId( entity.getBasicId() );
        unplannedResourcesVo.setDiscipline( entity.getDiscipline() );
        unplannedResourcesVo.setEstimatedTime( entity.getEstimatedTime() );
        unplannedResourcesVo.setActualTimes( entity.getActualTimes() );
        unplannedResourcesVo.setTimeMeasurement( entity.getTimeMeasurement() );
        unplannedResourcesVo.setEstimatedCost( entity.getEstimatedCost() );
        unplannedResourcesVo.setActualCost( entity.getActualCost() );
        unplannedResourcesVo.setCurrency( entity.getCurrency() );

        return unplannedResourcesVo;
    }

    @Override
    public List<UnplannedResourcesVo> toVO(List<UnplannedResourcesEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<UnplannedResourcesVo> list = new ArrayList<UnplannedResourcesVo>( entities.size() );
        for ( UnplannedResourcesEntity unplannedResourcesEntity : entities ) {
            list.add( toVO( unplannedResourcesEntity ) );
        }

        return list;
    }

    @Override
    public UnplannedResourcesEntity toEntity(UnplannedResourcesDto dto) {
        if ( dto == null ) {
            return null;
        }

        UnplannedResourcesEntity unplannedResourcesEntity = new UnplannedResourcesEntity();

        // The id is taken from the DTO as is, so the new entity carries whatever id the DTO holds,
        // including none.
        unplannedResourcesEntity.setId( dto.getId() );
        unplannedResourcesEntity.setBasicId( dto.getBasicId() );
        unplannedResourcesEntity.setDiscipline( dto.getDiscipline() );
        unplannedResourcesEntity.setEstimatedTime( dto.getEstimatedTime() );
        unplannedResourcesEntity.setActualTimes( dto.getActualTimes() );
        unplannedResourcesEntity.setTimeMeasurement( dto.getTimeMeasurement() );
        unplannedResourcesEntity.setEstimatedCost( dto.getEstimatedCost() );
        unplannedResourcesEntity.setActualCost( dto.getActualCost() );
        unplannedResourcesEntity.setCurrency( dto.getCurrency() );

        return unplannedResourcesEntity;
    }

    @Override
    public List<UnplannedResourcesEntity> toEntity(List<UnplannedResourcesDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // For example, three DTOs in give three entities in the same order, each built by the
        // single-DTO toEntity.
        List<UnplannedResourcesEntity> list = new ArrayList<UnplannedResourcesEntity>( dtos.size() );
        for ( UnplannedResourcesDto unplannedResourcesDto : dtos ) {
            list.add( toEntity( unplannedResourcesDto ) );
        }

        return list;
    }
}
