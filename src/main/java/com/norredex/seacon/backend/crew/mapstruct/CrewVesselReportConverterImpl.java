/*
 * Converts vessel report summaries between entity, DTO and view object, each as a single object or
 * a list. Every single-object method returns null for null input. Otherwise it passes the vessel
 * id, month, status, general assessment, crew instruction, id and audit fields from getters to
 * setters on a new object. Unlike the crew training converters, this one also sets the audit
 * fields on the view object, so all three forms carry the same eleven properties. List methods
 * delegate each element to the single-object methods.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so injecting CrewVesselReportConverter yields this stateless
 * class.
 */
@Component
public class CrewVesselReportConverterImpl implements CrewVesselReportConverter {

    @Override
    public CrewVesselReportDto toDTO(CrewVesselReport entity) {
        if ( entity == null ) {
            return null;
        }

        CrewVesselReportDto crewVesselReportDto = new CrewVesselReportDto();

        // No field is computed or checked here, so status and month reach the DTO exactly as the
        // entity's getters return them, nulls included.
        crewVesselReportDto.setVesselId( entity.getVesselId() );
        crewVesselReportDto.setMonth( entity.getMonth() );
        crewVesselReportDto.setStatus( entity.getStatus() );
        crewVesselReportDto.setGeneralAssessment( entity.getGeneralAssessment() );
        crewVesselReportDto.setCrewInstruction( entity.getCrewInstruction() );
        crewVesselReportDto.setId( entity.getId() );
        crewVesselReportDto.setCreateTime( entity.getCreateTime() );
        crewVesselReportDto.setCreateBy( entity.getCreateBy() );
        crewVesselReportDto.setUpdateTime( entity.getUpdateTime() );
        crewVesselReportDto.setUpdateBy( entity.getUpdateBy() );
        crewVesselReportDto.setIsDeleted( entity.getIsDeleted() );

        return crewVesselReportDto;
    }

    @Override
    public List<CrewVesselReportDto> toDTO(List<CrewVesselReport> entities) {
        // A null list returns null rather than an empty list. A non-null list such as [a, null]
        // yields [toDTO(a), null], same length and order.
        if ( entities == null ) {
            return null;
        }

        List<CrewVesselReportDto> list = new ArrayList<CrewVesselReportDto>( entities.size() );
        for ( CrewVesselReport crewVesselReport : entities ) {
            list.add( toDTO( crewVesselReport ) );
        }

        return list;
    }

    @Override
    public CrewVesselReportVo toVO(CrewVesselReport entity) {
        if ( entity == null ) {
            return null;
        }

        CrewVesselReportVo crewVesselReportVo = new CrewVesselReportVo();

        // Sets the same eleven properties as toDTO, including create and update user and time and
        // the deleted flag, so these reach the view layer too.
        crewVesselReportVo.setVesselId( entity.getVesselId() );
        crewVesselReportVo.setMonth( entity.getMonth() );
        crewVesselReportVo.setStatus( entity.getStatus() );
        crewVesselReportVo.setGeneralAssessment( entity.getGeneralAssessment() );
        crewVesselReportVo.setCrewInstruction( entity.getCrewInstruction() );
        crewVesselReportVo.setId( entity.getId() );
        crewVesselReportVo.setCreateTime( entity.getCreateTime() );
        crewVesselReportVo.setCreateBy( entity.getCreateBy() );
        crewVesselReportVo.setUpdateTime( entity.getUpdateTime() );
        crewVesselReportVo.setUpdateBy( entity.getUpdateBy() );
        crewVesselReportVo.setIsDeleted( entity.getIsDeleted() );

        return crewVesselReportVo;
    }

    @Override
    public List<CrewVesselReportVo> toVO(List<CrewVesselReport> entities) {
        if ( entities == null ) {
            return null;
        }

        // Presized to the input and filled in input order, one view object or null per entity.
        List<CrewVesselReportVo> list = new ArrayList<CrewVesselReportVo>( entities.size() );
        for ( CrewVesselReport crewVesselReport : entities ) {
            list.add( toVO( crewVesselReport ) );
        }

        return list;
    }

    @Override
    public CrewVesselReport toEntity(CrewVesselReportDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewVesselReport crewVesselReport = new CrewVesselReport();

        // The id and audit fields are taken from the DTO as given, along with vessel, month,
        // status and the two text fields. Any id or deleted flag the caller supplies ends up on
        // the new entity.
        crewVesselReport.setId( dto.getId() );
        crewVesselReport.setCreateTime( dto.getCreateTime() );
        crewVesselReport.setCreateBy( dto.getCreateBy() );
        crewVesselReport.setUpdateTime( dto.getUpdateTime() );
        crewVesselReport.setUpdateBy( dto.getUpdateBy() );
        crewVesselReport.setIsDeleted( dto.getIsDeleted() );
        crewVesselReport.setVesselId( dto.getVesselId() );
        crewVesselReport.setMonth( dto.getMonth() );
        crewVesselReport.setStatus( dto.getStatus() );
        crewVesselReport.setGeneralAssessment( dto.getGeneralAssessment() );
        crewVesselReport.setCrewInstruction( dto.getCrewInstruction() );

        return crewVesselReport;
    }

    @Override
    public List<CrewVesselReport> toEntity(List<CrewVesselReportDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // Returns null for a null list; otherwise one entity per DTO in order, with null DTOs
        // becoming null entries.
        List<CrewVesselReport> list = new ArrayList<CrewVesselReport>( dtos.size() );
        for ( CrewVesselReportDto crewVesselReportDto : dtos ) {
            list.add( toEntity( crewVesselReportDto ) );
        }

        return list;
    }
}
