/*
 * Converts the crew monthly report header record between its entity, DTO and VO forms by copying
 * fields one by one. Single-object methods return null for null input; otherwise they fill a new
 * target straight from the source getters. The list methods size an ArrayList to the input and
 * call the matching single-object method for each element. The three directions are not symmetric:
 * the approval role is copied only into the VO, so a DTO never carries it and toEntity never
 * restores it. As a Spring component, it is what callers receive when they inject the converter
 * interface.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CrewMonthlyReportInfoConverterImpl implements CrewMonthlyReportInfoConverter {

    /**
     * Copies sixteen fields into a new DTO. They are the id, vessel id, year-month string, creator
     * and creation date, summary source id, status key, scene, the audit and deletion fields, and
     * the template code, template uid and module code.
     */
    @Override
    public CrewMonthlyReportInfoDto toDTO(CrewMonthlyReportInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportInfoDto crewMonthlyReportInfoDto = new CrewMonthlyReportInfoDto();

        crewMonthlyReportInfoDto.setId( entity.getId() );
        crewMonthlyReportInfoDto.setVesselId( entity.getVesselId() );
        crewMonthlyReportInfoDto.setYearMonthStr( entity.getYearMonthStr() );
        crewMonthlyReportInfoDto.setCreator( entity.getCreator() );
        crewMonthlyReportInfoDto.setCreationDate( entity.getCreationDate() );
        crewMonthlyReportInfoDto.setSummaryFromId( entity.getSummaryFromId() );
        crewMonthlyReportInfoDto.setStatusKey( entity.getStatusKey() );
        crewMonthlyReportInfoDto.setScene( entity.getScene() );
        crewMonthlyReportInfoDto.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportInfoDto.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportInfoDto.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportInfoDto.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportInfoDto.setIsDeleted( entity.getIsDeleted() );
        crewMonthlyReportInfoDto.setTemplateCode( entity.getTemplateCode() );
        crewMonthlyReportInfoDto.setTemplateUid( entity.getTemplateUid() );
        crewMonthlyReportInfoDto.setModuleCode( entity.getModuleCode() );

        return crewMonthlyReportInfoDto;
    }

    /**
     * Keeps order and size. A null list gives null, an empty list gives an empty list, and a null
     * element maps to null through toDTO(entity); for example, [a, null] becomes [dtoA, null].
     */
    @Override
    public List<CrewMonthlyReportInfoDto> toDTO(List<CrewMonthlyReportInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewMonthlyReportInfoDto> list = new ArrayList<CrewMonthlyReportInfoDto>( entities.size() );
        for ( CrewMonthlyReportInfo crewMonthlyReportInfo : entities ) {
            list.add( toDTO( crewMonthlyReportInfo ) );
        }

        return list;
    }

    /**
     * Copies the same sixteen fields as toDTO plus the approval role, so a VO can show a value
     * that a DTO built from the same entity lacks.
     */
    @Override
    public CrewMonthlyReportInfoVo toVO(CrewMonthlyReportInfo entity) {
        if ( entity == null ) {
            return null;
        }

        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = new CrewMonthlyReportInfoVo();

        crewMonthlyReportInfoVo.setId( entity.getId() );
        crewMonthlyReportInfoVo.setVesselId( entity.getVesselId() );
        crewMonthlyReportInfoVo.setYearMonthStr( entity.getYearMonthStr() );
        crewMonthlyReportInfoVo.setCreator( entity.getCreator() );
        crewMonthlyReportInfoVo.setCreationDate( entity.getCreationDate() );
        crewMonthlyReportInfoVo.setSummaryFromId( entity.getSummaryFromId() );
        crewMonthlyReportInfoVo.setStatusKey( entity.getStatusKey() );
        crewMonthlyReportInfoVo.setScene( entity.getScene() );
        crewMonthlyReportInfoVo.setCreateTime( entity.getCreateTime() );
        crewMonthlyReportInfoVo.setCreateBy( entity.getCreateBy() );
        crewMonthlyReportInfoVo.setUpdateTime( entity.getUpdateTime() );
        crewMonthlyReportInfoVo.setUpdateBy( entity.getUpdateBy() );
        crewMonthlyReportInfoVo.setIsDeleted( entity.getIsDeleted() );
        crewMonthlyReportInfoVo.setTemplateCode( entity.getTemplateCode() );
        crewMonthlyReportInfoVo.setTemplateUid( entity.getTemplateUid() );
        crewMonthlyReportInfoVo.setModuleCode( entity.getModuleCode() );
        // This is the only place in the class that reads the approval role, and no method here
        // writes it back to an entity.
        crewMonthlyReportInfoVo.setApprovalRole( entity.getApprovalRole() );

        return crewMonthlyReportInfoVo;
    }

    /**
     * List form of toVO, with the same handling as the DTO list method: null gives null, empty
     * gives empty, and null elements stay null.
     */
    @Override
    public List<CrewMonthlyReportInfoVo> toVO(List<CrewMonthlyReportInfo> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewMonthlyReportInfoVo> list = new ArrayList<CrewMonthlyReportInfoVo>( entities.size() );
        for ( CrewMonthlyReportInfo crewMonthlyReportInfo : entities ) {
            list.add( toVO( crewMonthlyReportInfo ) );
        }

        return list;
    }

    /**
     * Builds a new entity from the sixteen DTO fields, passing the id and audit fields through as
     * given. The approval role is not set here, so it keeps whatever a newly constructed entity
     * holds.
     */
    @Override
    public CrewMonthlyReportInfo toEntity(CrewMonthlyReportInfoDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewMonthlyReportInfo crewMonthlyReportInfo = new CrewMonthlyReportInfo();

        crewMonthlyReportInfo.setId( dto.getId() );
        crewMonthlyReportInfo.setCreateTime( dto.getCreateTime() );
        crewMonthlyReportInfo.setCreateBy( dto.getCreateBy() );
        crewMonthlyReportInfo.setUpdateTime( dto.getUpdateTime() );
        crewMonthlyReportInfo.setUpdateBy( dto.getUpdateBy() );
        crewMonthlyReportInfo.setIsDeleted( dto.getIsDeleted() );
        crewMonthlyReportInfo.setVesselId( dto.getVesselId() );
        crewMonthlyReportInfo.setYearMonthStr( dto.getYearMonthStr() );
        crewMonthlyReportInfo.setCreator( dto.getCreator() );
        crewMonthlyReportInfo.setCreationDate( dto.getCreationDate() );
        crewMonthlyReportInfo.setSummaryFromId( dto.getSummaryFromId() );
        crewMonthlyReportInfo.setStatusKey( dto.getStatusKey() );
        crewMonthlyReportInfo.setScene( dto.getScene() );
        crewMonthlyReportInfo.setTemplateCode( dto.getTemplateCode() );
        crewMonthlyReportInfo.setTemplateUid( dto.getTemplateUid() );
        crewMonthlyReportInfo.setModuleCode( dto.getModuleCode() );

        return crewMonthlyReportInfo;
    }

    /**
     * Converts each DTO through toEntity(dto) into a list of the same size in input order; a null
     * element gives a null entity, and a null list gives null.
     */
    @Override
    public List<CrewMonthlyReportInfo> toEntity(List<CrewMonthlyReportInfoDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewMonthlyReportInfo> list = new ArrayList<CrewMonthlyReportInfo>( dtos.size() );
        for ( CrewMonthlyReportInfoDto crewMonthlyReportInfoDto : dtos ) {
            list.add( toEntity( crewMonthlyReportInfoDto ) );
        }

        return list;
    }
}
