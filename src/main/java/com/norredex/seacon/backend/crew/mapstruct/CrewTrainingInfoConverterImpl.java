/*
 * Copies training records between the entity, the DTO and the VO property by property. DTO and
 * entity exchange the same nineteen properties in both directions (module and template codes,
 * template uid, type, status, remark, training result, category, qualifcations, the master and
 * three superintendent ids, plus id, audit fields and isDeleted); the VO gets those nineteen plus
 * scene and approvalRole. Because toDTO and toEntity skip scene and approvalRole, in this class
 * those two values travel only on the entity-to-VO path. List methods map element by element
 * through the single-object methods, and no state is held between calls.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewTrainingInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever a CrewTrainingInfoConverter is
 * required.
 */
@Component
public class CrewTrainingInfoConverterImpl implements CrewTrainingInfoConverter {

    /**
     * A null entity gives null; otherwise a new DTO receives the nineteen shared properties, and
     * scene and approvalRole are not read at all.
     */
    @Override
    public CrewTrainingInfoDto toDTO(CrewTrainingInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewTrainingInfoDto crewTrainingInfoDto = new CrewTrainingInfoDto();

        crewTrainingInfoDto.setId( entity.getId() );
        crewTrainingInfoDto.setCreateTime( entity.getCreateTime() );
        crewTrainingInfoDto.setCreateBy( entity.getCreateBy() );
        crewTrainingInfoDto.setUpdateTime( entity.getUpdateTime() );
        crewTrainingInfoDto.setUpdateBy( entity.getUpdateBy() );
        crewTrainingInfoDto.setIsDeleted( entity.getIsDeleted() );
        crewTrainingInfoDto.setModuleCode( entity.getModuleCode() );
        crewTrainingInfoDto.setTemplateCode( entity.getTemplateCode() );
        crewTrainingInfoDto.setTemplateUid( entity.getTemplateUid() );
        crewTrainingInfoDto.setType( entity.getType() );
        crewTrainingInfoDto.setStatus( entity.getStatus() );
        crewTrainingInfoDto.setRemark( entity.getRemark() );
        crewTrainingInfoDto.setTrainingResult( entity.getTrainingResult() );
        crewTrainingInfoDto.setCategory( entity.getCategory() );
        crewTrainingInfoDto.setQualifcations( entity.getQualifcations() );
        crewTrainingInfoDto.setMasterId( entity.getMasterId() );
        crewTrainingInfoDto.setTechnicalSuperintendentId( entity.getTechnicalSuperintendentId() );
        crewTrainingInfoDto.setMarineSuperintendentId( entity.getMarineSuperintendentId() );
        crewTrainingInfoDto.setCrewSuperintendentId( entity.getCrewSuperintendentId() );

        return crewTrainingInfoDto;
    }

    /**
     * A null list gives null; otherwise one DTO per entity in input order, with null elements
     * becoming null entries.
     */
    @Override
    public List<CrewTrainingInfoDto> toDTO(List<CrewTrainingInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewTrainingInfoDto> list = new ArrayList<CrewTrainingInfoDto>( entities.size() );
        for ( CrewTrainingInfo crewTrainingInfo : entities ) {
            list.add( toDTO( crewTrainingInfo ) );
        }

        return list;
    }

    /**
     * Same as toDTO plus scene and approvalRole, making twenty-one properties; for example an
     * entity with a scene set yields a VO carrying that scene, while toDTO on the same entity
     * yields a DTO without it.
     */
    @Override
    public CrewTrainingInfoVo toVO(CrewTrainingInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewTrainingInfoVo crewTrainingInfoVo = new CrewTrainingInfoVo();

        crewTrainingInfoVo.setId( entity.getId() );
        crewTrainingInfoVo.setCreateTime( entity.getCreateTime() );
        crewTrainingInfoVo.setCreateBy( entity.getCreateBy() );
        crewTrainingInfoVo.setUpdateTime( entity.getUpdateTime() );
        crewTrainingInfoVo.setUpdateBy( entity.getUpdateBy() );
        crewTrainingInfoVo.setIsDeleted( entity.getIsDeleted() );
        crewTrainingInfoVo.setModuleCode( entity.getModuleCode() );
        crewTrainingInfoVo.setTemplateCode( entity.getTemplateCode() );
        crewTrainingInfoVo.setTemplateUid( entity.getTemplateUid() );
        crewTrainingInfoVo.setType( entity.getType() );
        crewTrainingInfoVo.setStatus( entity.getStatus() );
        crewTrainingInfoVo.setRemark( entity.getRemark() );
        crewTrainingInfoVo.setTrainingResult( entity.getTrainingResult() );
        // The only method here that reads scene and approvalRole from the entity; removing these
        // two lines would drop them from every VO this class produces.
        crewTrainingInfoVo.setScene( entity.getScene() );
        crewTrainingInfoVo.setApprovalRole( entity.getApprovalRole() );
        crewTrainingInfoVo.setQualifcations( entity.getQualifcations() );
        crewTrainingInfoVo.setCategory( entity.getCategory() );
        crewTrainingInfoVo.setMasterId( entity.getMasterId() );
        crewTrainingInfoVo.setTechnicalSuperintendentId( entity.getTechnicalSuperintendentId() );
        crewTrainingInfoVo.setMarineSuperintendentId( entity.getMarineSuperintendentId() );
        crewTrainingInfoVo.setCrewSuperintendentId( entity.getCrewSuperintendentId() );

        return crewTrainingInfoVo;
    }

    /**
     * Mirrors the DTO list method: a null list gives null, order is kept and null elements stay
     * null.
     */
    @Override
    public List<CrewTrainingInfoVo> toVO(List<CrewTrainingInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewTrainingInfoVo> list = new ArrayList<CrewTrainingInfoVo>( entities.size() );
        for ( CrewTrainingInfo crewTrainingInfo : entities ) {
            list.add( toVO( crewTrainingInfo ) );
        }

        return list;
    }

    /**
     * Builds a new entity from the nineteen DTO properties; scene and approvalRole are not set, so
     * they keep what a newly constructed CrewTrainingInfo holds.
     */
    @Override
    public CrewTrainingInfo toEntity(CrewTrainingInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewTrainingInfo crewTrainingInfo = new CrewTrainingInfo();

        // Id, audit fields and isDeleted are taken from the DTO as given, so any values a caller
        // supplies for them reach the entity unchanged.
        crewTrainingInfo.setId( dto.getId() );
        crewTrainingInfo.setCreateTime( dto.getCreateTime() );
        crewTrainingInfo.setCreateBy( dto.getCreateBy() );
        crewTrainingInfo.setUpdateTime( dto.getUpdateTime() );
        crewTrainingInfo.setUpdateBy( dto.getUpdateBy() );
        crewTrainingInfo.setIsDeleted( dto.getIsDeleted() );
        crewTrainingInfo.setModuleCode( dto.getModuleCode() );
        crewTrainingInfo.setTemplateCode( dto.getTemplateCode() );
        crewTrainingInfo.setTemplateUid( dto.getTemplateUid() );
        crewTrainingInfo.setType( dto.getType() );
        crewTrainingInfo.setStatus( dto.getStatus() );
        crewTrainingInfo.setRemark( dto.getRemark() );
        crewTrainingInfo.setTrainingResult( dto.getTrainingResult() );
        crewTrainingInfo.setQualifcations( dto.getQualifcations() );
        crewTrainingInfo.setCategory( dto.getCategory() );
        crewTrainingInfo.setMasterId( dto.getMasterId() );
        crewTrainingInfo.setTechnicalSuperintendentId( dto.getTechnicalSuperintendentId() );
        crewTrainingInfo.setMarineSuperintendentId( dto.getMarineSuperintendentId() );
        crewTrainingInfo.setCrewSuperintendentId( dto.getCrewSuperintendentId() );

        return crewTrainingInfo;
    }

    /**
     * A null list gives null; otherwise one entity per DTO in the same order, with null DTOs kept
     * as null entries.
     */
    @Override
    public List<CrewTrainingInfo> toEntity(List<CrewTrainingInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewTrainingInfo> list = new ArrayList<CrewTrainingInfo>( dtos.size() );
        for ( CrewTrainingInfoDto crewTrainingInfoDto : dtos ) {
            list.add( toEntity( crewTrainingInfoDto ) );
        }

        return list;
    }
}
