/*
 * Converts near-miss report records between the persistence entity, the DTO and the VO. Each
 * single-object method copies a fixed list of properties through matching getters and setters,
 * with no conversion, defaulting or validation. Each list method loops over its input and hands
 * every element to the single-object method of the same name, so the per-property rules live only
 * in the three single mappings. The class has no fields and keeps no state between calls, so its
 * methods can be called in any order. It is annotated as a Spring component.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import com.norredex.seacon.backend.hsqe.model.vo.IncidentNearMissBasicVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Holds no fields, so calls made on one instance do not affect each other.
 */
@Component
public class IncidentNearMissBasicConverterImpl implements IncidentNearMissBasicConverter {

    /**
     * Builds a new DTO from an entity and only reads the entity. A null entity gives null rather
     * than an empty DTO, so callers must check the result before using it.
     */
    @Override
    public IncidentNearMissBasicDto toDTO(IncidentNearMissBasicEntity entity) {
        if ( entity == null ) {
            return null;
        }

        IncidentNearMissBasicDto incidentNearMissBasicDto = new IncidentNearMissBasicDto();

        // Properties are copied one to one under identical names. A property that is null on the
        // entity is written as null on the DTO, not skipped, so the DTO mirrors the entity exactly
        // for these properties.
        incidentNearMissBasicDto.setId( entity.getId() );
        incidentNearMissBasicDto.setReportNo( entity.getReportNo() );
        incidentNearMissBasicDto.setShipId( entity.getShipId() );
        incidentNearMissBasicDto.setCallSign( entity.getCallSign() );
        incidentNearMissBasicDto.setNationality( entity.getNationality() );
        incidentNearMissBasicDto.setNearMissDateTime( entity.getNearMissDateTime() );
        incidentNearMissBasicDto.setNearMissTitle( entity.getNearMissTitle() );
        incidentNearMissBasicDto.setAreaOfNearMiss( entity.getAreaOfNearMiss() );
        incidentNearMissBasicDto.setNearMissType( entity.getNearMissType() );
        incidentNearMissBasicDto.setNearMissCategory( entity.getNearMissCategory() );
        incidentNearMissBasicDto.setSubCategory( entity.getSubCategory() );
        incidentNearMissBasicDto.setImpactPotential( entity.getImpactPotential() );
        incidentNearMissBasicDto.setNearMissDescription( entity.getNearMissDescription() );
        incidentNearMissBasicDto.setPositionType( entity.getPositionType() );
        incidentNearMissBasicDto.setPositionDescription( entity.getPositionDescription() );
        incidentNearMissBasicDto.setPlanVoyage( entity.getPlanVoyage() );
        incidentNearMissBasicDto.setCourseSpeed( entity.getCourseSpeed() );
        incidentNearMissBasicDto.setSea( entity.getSea() );
        incidentNearMissBasicDto.setLoa( entity.getLoa() );
        incidentNearMissBasicDto.setBreadth( entity.getBreadth() );
        incidentNearMissBasicDto.setDraft( entity.getDraft() );
        incidentNearMissBasicDto.setWeather( entity.getWeather() );
        incidentNearMissBasicDto.setWind( entity.getWind() );
        incidentNearMissBasicDto.setShipType( entity.getShipType() );
        incidentNearMissBasicDto.setCauseDetails( entity.getCauseDetails() );
        incidentNearMissBasicDto.setActionTaken( entity.getActionTaken() );
        incidentNearMissBasicDto.setPreventiveAction( entity.getPreventiveAction() );
        incidentNearMissBasicDto.setMasterSignature( entity.getMasterSignature() );
        incidentNearMissBasicDto.setMasterDate( entity.getMasterDate() );
        incidentNearMissBasicDto.setCorrection( entity.getCorrection() );
        incidentNearMissBasicDto.setSuptSignature( entity.getSuptSignature() );
        incidentNearMissBasicDto.setSuptId( entity.getSuptId() );
        incidentNearMissBasicDto.setSuptDate( entity.getSuptDate() );
        incidentNearMissBasicDto.setCreateTime( entity.getCreateTime() );
        incidentNearMissBasicDto.setCreateBy( entity.getCreateBy() );
        incidentNearMissBasicDto.setUpdateTime( entity.getUpdateTime() );
        incidentNearMissBasicDto.setUpdateBy( entity.getUpdateBy() );
        // The isDeleted flag and status are copied unchanged. Nothing here filters out records
        // marked deleted, so callers that must hide them have to test isDeleted themselves.
        incidentNearMissBasicDto.setIsDeleted( entity.getIsDeleted() );
        incidentNearMissBasicDto.setStatus( entity.getStatus() );
        incidentNearMissBasicDto.setOfficeResponsibleId( entity.getOfficeResponsibleId() );
        incidentNearMissBasicDto.setOfficeResponsible( entity.getOfficeResponsible() );
        incidentNearMissBasicDto.setRank( entity.getRank() );
        incidentNearMissBasicDto.setSubModuleCode( entity.getSubModuleCode() );
        // shipName is copied last here, while toVO and toEntity copy it right after shipId. All
        // three single mappings list the same properties, and each must be edited by hand when a
        // property is added or renamed.
        incidentNearMissBasicDto.setShipName( entity.getShipName() );

        return incidentNearMissBasicDto;
    }

    /**
     * Maps a list element by element and keeps order and size. A null list gives null, and an
     * empty list gives a new empty list. A null element becomes a null entry, because the single
     * toDTO returns null for it; for example, [e1, null, e2] maps to [d1, null, d2].
     */
    @Override
    public List<IncidentNearMissBasicDto> toDTO(List<IncidentNearMissBasicEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The new ArrayList is presized to the input size, so adding the converted elements never
        // makes it grow. The result is a separate mutable list, not a view of the input.
        List<IncidentNearMissBasicDto> list = new ArrayList<IncidentNearMissBasicDto>( entities.size() );
        for ( IncidentNearMissBasicEntity incidentNearMissBasicEntity : entities ) {
            list.add( toDTO( incidentNearMissBasicEntity ) );
        }

        return list;
    }

    /**
     * Builds a VO from an entity using the same property list as toDTO, including shipName. This
     * class has no DTO-to-VO mapping, so here a VO is only ever made from an entity.
     */
    @Override
    public IncidentNearMissBasicVo toVO(IncidentNearMissBasicEntity entity) {
        if ( entity == null ) {
            return null;
        }

        IncidentNearMissBasicVo incidentNearMissBasicVo = new IncidentNearMissBasicVo();

        incidentNearMissBasicVo.setId( entity.getId() );
        incidentNearMissBasicVo.setReportNo( entity.getReportNo() );
        incidentNearMissBasicVo.setShipId( entity.getShipId() );
        incidentNearMissBasicVo.setShipName( entity.getShipName() );
        incidentNearMissBasicVo.setCallSign( entity.getCallSign() );
        incidentNearMissBasicVo.setNationality( entity.getNationality() );
        incidentNearMissBasicVo.setNearMissDateTime( entity.getNearMissDateTime() );
        incidentNearMissBasicVo.setNearMissTitle( entity.getNearMissTitle() );
        incidentNearMissBasicVo.setAreaOfNearMiss( entity.getAreaOfNearMiss() );
        incidentNearMissBasicVo.setNearMissType( entity.getNearMissType() );
        incidentNearMissBasicVo.setNearMissCategory( entity.getNearMissCategory() );
        incidentNearMissBasicVo.setSubCategory( entity.getSubCategory() );
        incidentNearMissBasicVo.setImpactPotential( entity.getImpactPotential() );
        incidentNearMissBasicVo.setNearMissDescription( entity.getNearMissDescription() );
        incidentNearMissBasicVo.setPositionType( entity.getPositionType() );
        incidentNearMissBasicVo.setPositionDescription( entity.getPositionDescription() );
        incidentNearMissBasicVo.setPlanVoyage( entity.getPlanVoyage() );
        incidentNearMissBasicVo.setCourseSpeed( entity.getCourseSpeed() );
        incidentNearMissBasicVo.setSea( entity.getSea() );
        incidentNearMissBasicVo.setLoa( entity.getLoa() );
        incidentNearMissBasicVo.setBreadth( entity.getBreadth() );
        incidentNearMissBasicVo.setDraft( entity.getDraft() );
        incidentNearMissBasicVo.setWeather( entity.getWeather() );
        incidentNearMissBasicVo.setWind( entity.getWind() );
        incidentNearMissBasicVo.setShipType( entity.getShipType() );
        incidentNearMissBasicVo.setCauseDetails( entity.getCauseDetails() );
        incidentNearMissBasicVo.setActionTaken( entity.getActionTaken() );
        incidentNearMissBasicVo.setPreventiveAction( entity.getPreventiveAction() );
        incidentNearMissBasicVo.setMasterSignature( entity.getMasterSignature() );
        incidentNearMissBasicVo.setMasterDate( entity.getMasterDate() );
        incidentNearMissBasicVo.setCorrection( entity.getCorrection() );
        incidentNearMissBasicVo.setSuptSignature( entity.getSuptSignature() );
        incidentNearMissBasicVo.setSuptId( entity.getSuptId() );
        incidentNearMissBasicVo.setSuptDate( entity.getSuptDate() );
        incidentNearMissBasicVo.setCreateTime( entity.getCreateTime() );
        incidentNearMissBasicVo.setCreateBy( entity.getCreateBy() );
        incidentNearMissBasicVo.setUpdateTime( entity.getUpdateTime() );
        incidentNearMissBasicVo.setUpdateBy( entity.getUpdateBy() );
        // isDeleted and status reach the VO unchanged, so whatever reads the VO sees the stored
        // values.
        incidentNearMissBasicVo.setIsDeleted( entity.getIsDeleted() );
        incidentNearMissBasicVo.setStatus( entity.getStatus() );
        incidentNearMissBasicVo.setOfficeResponsibleId( entity.getOfficeResponsibleId() );
        incidentNearMissBasicVo.setOfficeResponsible( entity.getOfficeResponsible() );
        incidentNearMissBasicVo.setRank( entity.getRank() );
        incidentNearMissBasicVo.setSubModuleCode( entity.getSubModuleCode() );

        return incidentNearMissBasicVo;
    }

    /**
     * Uses the same element-wise loop as the DTO list method but delegates to toVO. Order is kept,
     * a null list gives null, and null elements stay null.
     */
    @Override
    public List<IncidentNearMissBasicVo> toVO(List<IncidentNearMissBasicEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<IncidentNearMissBasicVo> list = new ArrayList<IncidentNearMissBasicVo>( entities.size() );
        for ( IncidentNearMissBasicEntity incidentNearMissBasicEntity : entities ) {
            list.add( toVO( incidentNearMissBasicEntity ) );
        }

        return list;
    }

    /**
     * Turns a DTO back into a new entity. The id, the audit properties createTime, createBy,
     * updateTime and updateBy, and isDeleted are all taken from the DTO as they are. Nothing here
     * fills in timestamps or the acting user, so whatever the DTO carries, null included, ends up
     * on the entity.
     */
    @Override
    public IncidentNearMissBasicEntity toEntity(IncidentNearMissBasicDto dto) {
        if ( dto == null ) {
            return null;
        }

        IncidentNearMissBasicEntity incidentNearMissBasicEntity = new IncidentNearMissBasicEntity();

        // The id is copied too, so the entity's id is whatever id the DTO holds, including none.
        incidentNearMissBasicEntity.setId( dto.getId() );
        incidentNearMissBasicEntity.setReportNo( dto.getReportNo() );
        incidentNearMissBasicEntity.setShipId( dto.getShipId() );
        incidentNearMissBasicEntity.setShipName( dto.getShipName() );
        incidentNearMissBasicEntity.setCallSign( dto.getCallSign() );
        incidentNearMissBasicEntity.setNationality( dto.getNationality() );
        incidentNearMissBasicEntity.setNearMissDateTime( dto.getNearMissDateTime() );
        incidentNearMissBasicEntity.setNearMissTitle( dto.getNearMissTitle() );
        incidentNearMissBasicEntity.setAreaOfNearMiss( dto.getAreaOfNearMiss() );
        incidentNearMissBasicEntity.setNearMissType( dto.getNearMissType() );
        incidentNearMissBasicEntity.setNearMissCategory( dto.getNearMissCategory() );
        incidentNearMissBasicEntity.setSubCategory( dto.getSubCategory() );
        incidentNearMissBasicEntity.setImpactPotential( dto.getImpactPotential() );
        incidentNearMissBasicEntity.setNearMissDescription( dto.getNearMissDescription() );
        incidentNearMissBasicEntity.setPositionType( dto.getPositionType() );
        incidentNearMissBasicEntity.setPositionDescription( dto.getPositionDescription() );
        incidentNearMissBasicEntity.setPlanVoyage( dto.getPlanVoyage() );
        incidentNearMissBasicEntity.setCourseSpeed( dto.getCourseSpeed() );
        incidentNearMissBasicEntity.setSea( dto.getSea() );
        incidentNearMissBasicEntity.setLoa( dto.getLoa() );
        incidentNearMissBasicEntity.setBreadth( dto.getBreadth() );
        incidentNearMissBasicEntity.setDraft( dto.getDraft() );
        incidentNearMissBasicEntity.setWeather( dto.getWeather() );
        incidentNearMissBasicEntity.setWind( dto.getWind() );
        incidentNearMissBasicEntity.setShipType( dto.getShipType() );
        incidentNearMissBasicEntity.setCauseDetails( dto.getCauseDetails() );
        incidentNearMissBasicEntity.setActionTaken( dto.getActionTaken() );
        incidentNearMissBasicEntity.setPreventiveAction( dto.getPreventiveAction() );
        incidentNearMissBasicEntity.setMasterSignature( dto.getMasterSignature() );
        incidentNearMissBasicEntity.setMasterDate( dto.getMasterDate() );
        incidentNearMissBasicEntity.setCorrection( dto.getCorrection() );
        incidentNearMissBasicEntity.setSuptSignature( dto.getSuptSignature() );
        incidentNearMissBasicEntity.setSuptId( dto.getSuptId() );
        incidentNearMissBasicEntity.setSuptDate( dto.getSuptDate() );
        incidentNearMissBasicEntity.setCreateTime( dto.getCreateTime() );
        incidentNearMissBasicEntity.setCreateBy( dto.getCreateBy() );
        incidentNearMissBasicEntity.setUpdateTime( dto.getUpdateTime() );
        incidentNearMissBasicEntity.setUpdateBy( dto.getUpdateBy() );
        incidentNearMissBasicEntity.setIsDeleted( dto.getIsDeleted() );
        incidentNearMissBasicEntity.setStatus( dto.getStatus() );
        incidentNearMissBasicEntity.setOfficeResponsibleId( dto.getOfficeResponsibleId() );
        incidentNearMissBasicEntity.setOfficeResponsible( dto.getOfficeResponsible() );
        incidentNearMissBasicEntity.setRank( dto.getRank() );
        incidentNearMissBasicEntity.setSubModuleCode( dto.getSubModuleCode() );

        return incidentNearMissBasicEntity;
    }

    /**
     * Converts a list of DTOs element by element through the single toEntity, keeping order. A
     * null list gives null, and a null DTO gives a null entity at the same position.
     */
    @Override
    public List<IncidentNearMissBasicEntity> toEntity(List<IncidentNearMissBasicDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<IncidentNearMissBasicEntity> list = new ArrayList<IncidentNearMissBasicEntity>( dtos.size() );
        for ( IncidentNearMissBasicDto incidentNearMissBasicDto : dtos ) {
            list.add( toEntity( incidentNearMissBasicDto ) );
        }

        return list;
    }
}
