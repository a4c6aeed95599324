/*
 * Converts near-miss cause records between entity and DTO property by property. It also turns a
 * cause entity into an IncidentNearMissBasicVo that carries only the properties both types share
 * by name. Each list method hands every element to the single-object method of the same name and
 * keeps order. A list method returns null for a null list and puts null where an element is null.
 * The class has no fields.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissCauseDto;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.IncidentNearMissBasicVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class IncidentNearMissCauseConverterImpl implements IncidentNearMissCauseConverter {

    @Override
    public IncidentNearMissCauseDto toDTO(IncidentNearMissCauseEntity entity) {
        if ( entity == null ) {
            return null;
        }

        IncidentNearMissCauseDto incidentNearMissCauseDto = new IncidentNearMissCauseDto();

        // basicId, causeId, subCauseId, remark and causeType are copied alongside the id and the
        // audit properties. Nothing is looked up or checked, so an unknown causeId passes through
        // as it is.
        incidentNearMissCauseDto.setId( entity.getId() );
        incidentNearMissCauseDto.setBasicId( entity.getBasicId() );
        incidentNearMissCauseDto.setCauseId( entity.getCauseId() );
        incidentNearMissCauseDto.setSubCauseId( entity.getSubCauseId() );
        incidentNearMissCauseDto.setRemark( entity.getRemark() );
        incidentNearMissCauseDto.setCauseType( entity.getCauseType() );
        incidentNearMissCauseDto.setCreateTime( entity.getCreateTime() );
        incidentNearMissCauseDto.setCreateBy( entity.getCreateBy() );
        incidentNearMissCauseDto.setUpdateTime( entity.getUpdateTime() );
        incidentNearMissCauseDto.setUpdateBy( entity.getUpdateBy() );
        incidentNearMissCauseDto.setIsDeleted( entity.getIsDeleted() );

        return incidentNearMissCauseDto;
    }

    @Override
    public List<IncidentNearMissCauseDto> toDTO(List<IncidentNearMissCauseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<IncidentNearMissCauseDto> list = new ArrayList<IncidentNearMissCauseDto>( entities.size() );
        for ( IncidentNearMissCauseEntity incidentNearMissCauseEntity : entities ) {
            list.add( toDTO( incidentNearMissCauseEntity ) );
        }

        return list;
    }

    /**
     * The result is the basic near-miss VO type, so only the id, the four audit properties and
     * isDeleted are filled. basicId, causeId, subCauseId, remark and causeType are not carried
     * into the VO. Every other VO property keeps whatever value the new VO starts with.
     */
    @Override
    public IncidentNearMissBasicVo toVO(IncidentNearMissCauseEntity entity) {
        if ( entity == null ) {
            return null;
        }

        IncidentNearMissBasicVo incidentNearMissBasicVo = new IncidentNearMissBasicVo();

        // The VO's id is the cause record's own id, not the report id held in basicId.
        incidentNearMissBasicVo.setId( entity.getId() );
        incidentNearMissBasicVo.setCreateTime( entity.getCreateTime() );
        incidentNearMissBasicVo.setCreateBy( entity.getCreateBy() );
        incidentNearMissBasicVo.setUpdateTime( entity.getUpdateTime() );
        incidentNearMissBasicVo.setUpdateBy( entity.getUpdateBy() );
        incidentNearMissBasicVo.setIsDeleted( entity.getIsDeleted() );

        return incidentNearMissBasicVo;
    }

    /**
     * Converts a list element by element through the single toVO. Order and size are kept, a null
     * list gives null, and null elements stay null.
     */
    @Override
    public List<IncidentNearMissBasicVo> toVO(List<IncidentNearMissCauseEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<IncidentNearMissBasicVo> list = new ArrayList<IncidentNearMissBasicVo>( entities.size() );
        for ( IncidentNearMissCauseEntity incidentNearMissCauseEntity : entities ) {
            list.add( toVO( incidentNearMissCauseEntity ) );
        }

        return list;
    }

    /**
     * Reverses toDTO over the same eleven properties and produces a new entity. The audit
     * properties and isDeleted come from the DTO unchanged, so no timestamps are set here.
     */
    @Override
    public IncidentNearMissCauseEntity toEntity(IncidentNearMissCauseDto dto) {
        if ( dto == null ) {
            return null;
        }

        IncidentNearMissCauseEntity incidentNearMissCauseEntity = new IncidentNearMissCauseEntity();

        incidentNearMissCauseEntity.setId( dto.getId() );
        incidentNearMissCauseEntity.setBasicId( dto.getBasicId() );
        incidentNearMissCauseEntity.setCauseId( dto.getCauseId() );
        incidentNearMissCauseEntity.setSubCauseId( dto.getSubCauseId() );
        incidentNearMissCauseEntity.setRemark( dto.getRemark() );
        incidentNearMissCauseEntity.setCauseType( dto.getCauseType() );
        incidentNearMissCauseEntity.setCreateTime( dto.getCreateTime() );
        incidentNearMissCauseEntity.setCreateBy( dto.getCreateBy() );
        incidentNearMissCauseEntity.setUpdateTime( dto.getUpdateTime() );
        incidentNearMissCauseEntity.setUpdateBy( dto.getUpdateBy() );
        incidentNearMissCauseEntity.setIsDeleted( dto.getIsDeleted() );

        return incidentNearMissCauseEntity;
    }

    /**
     * Converts a list element by element through the single toEntity, keeping order. A null list
     * gives null, and null elements stay null.
     */
    @Override
    public List<IncidentNearMissCauseEntity> toEntity(List<IncidentNearMissCauseDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<IncidentNearMissCauseEntity> list = new ArrayList<IncidentNearMissCauseEntity>( dtos.size() );
        for ( IncidentNearMissCauseDto incidentNearMissCauseDto : dtos ) {
            list.add( toEntity( incidentNearMissCauseDto ) );
        }

        return list;
    }
}
