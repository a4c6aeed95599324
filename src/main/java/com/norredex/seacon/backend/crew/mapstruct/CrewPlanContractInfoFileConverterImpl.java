/*
 * Converts contract attachment records between entity, DTO and VO forms. Each record is tied to a
 * contract by its contract id and carries a file name, a file type and an original name. Each list
 * method delegates element by element to its single-object counterpart, so the three single-object
 * methods define all field handling. The DTO and the VO receive the same ten fields with no type
 * changes.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewPlanContractInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewPlanContractInfoFileVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component with no fields; one instance serves every injection point of the converter
 * interface.
 */
@Component
public class CrewPlanContractInfoFileConverterImpl implements CrewPlanContractInfoFileConverter {

    @Override
    public CrewPlanContractInfoFileDto toDTO(CrewPlanContractInfoFile entity) {
        // Null in gives null out, never an empty DTO.
        if ( entity == null ) {
            return null;
        }

        CrewPlanContractInfoFileDto crewPlanContractInfoFileDto = new CrewPlanContractInfoFileDto();

        // The contract id is copied as is, so an attachment with no contract id reaches the DTO
        // with a null one.
        crewPlanContractInfoFileDto.setId( entity.getId() );
        crewPlanContractInfoFileDto.setContractId( entity.getContractId() );
        crewPlanContractInfoFileDto.setFileName( entity.getFileName() );
        crewPlanContractInfoFileDto.setFileType( entity.getFileType() );
        crewPlanContractInfoFileDto.setFileOriginalName( entity.getFileOriginalName() );
        crewPlanContractInfoFileDto.setCreateTime( entity.getCreateTime() );
        crewPlanContractInfoFileDto.setCreateBy( entity.getCreateBy() );
        crewPlanContractInfoFileDto.setUpdateTime( entity.getUpdateTime() );
        crewPlanContractInfoFileDto.setUpdateBy( entity.getUpdateBy() );
        crewPlanContractInfoFileDto.setIsDeleted( entity.getIsDeleted() );

        return crewPlanContractInfoFileDto;
    }

    /**
     * Returns null for a null list. For three entities with the middle one null, the result is
     * three DTOs with null in the middle position, in the same order.
     */
    @Override
    public List<CrewPlanContractInfoFileDto> toDTO(List<CrewPlanContractInfoFile> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewPlanContractInfoFileDto> list = new ArrayList<CrewPlanContractInfoFileDto>( entities.size() );
        for ( CrewPlanContractInfoFile crewPlanContractInfoFile : entities ) {
            list.add( toDTO( crewPlanContractInfoFile ) );
        }

        return list;
    }

    /**
     * Fills the VO with the same fields as toDTO, including isDeleted; the flag is passed on and
     * is not acted on here.
     */
    @Override
    public CrewPlanContractInfoFileVo toVO(CrewPlanContractInfoFile entity) {
        if ( entity == null ) {
            return null;
        }

        CrewPlanContractInfoFileVo crewPlanContractInfoFileVo = new CrewPlanContractInfoFileVo();

        crewPlanContractInfoFileVo.setId( entity.getId() );
        crewPlanContractInfoFileVo.setContractId( entity.getContractId() );
        crewPlanContractInfoFileVo.setFileName( entity.getFileName() );
        crewPlanContractInfoFileVo.setFileType( entity.getFileType() );
        crewPlanContractInfoFileVo.setFileOriginalName( entity.getFileOriginalName() );
        crewPlanContractInfoFileVo.setCreateTime( entity.getCreateTime() );
        crewPlanContractInfoFileVo.setCreateBy( entity.getCreateBy() );
        crewPlanContractInfoFileVo.setUpdateTime( entity.getUpdateTime() );
        crewPlanContractInfoFileVo.setUpdateBy( entity.getUpdateBy() );
        crewPlanContractInfoFileVo.setIsDeleted( entity.getIsDeleted() );

        return crewPlanContractInfoFileVo;
    }

    @Override
    public List<CrewPlanContractInfoFileVo> toVO(List<CrewPlanContractInfoFile> entities) {
        if ( entities == null ) {
            return null;
        }

        List<CrewPlanContractInfoFileVo> list = new ArrayList<CrewPlanContractInfoFileVo>( entities.size() );
        for ( CrewPlanContractInfoFile crewPlanContractInfoFile : entities ) {
            list.add( toVO( crewPlanContractInfoFile ) );
        }

        return list;
    }

    /**
     * Builds a fresh entity on each call and copies the id and audit fields from the DTO, so
     * whatever create and update values the DTO carries, nulls included, end up on the entity.
     */
    @Override
    public CrewPlanContractInfoFile toEntity(CrewPlanContractInfoFileDto dto) {
        if ( dto == null ) {
            return null;
        }

        CrewPlanContractInfoFile crewPlanContractInfoFile = new CrewPlanContractInfoFile();

        crewPlanContractInfoFile.setId( dto.getId() );
        crewPlanContractInfoFile.setCreateTime( dto.getCreateTime() );
        crewPlanContractInfoFile.setCreateBy( dto.getCreateBy() );
        crewPlanContractInfoFile.setUpdateTime( dto.getUpdateTime() );
        crewPlanContractInfoFile.setUpdateBy( dto.getUpdateBy() );
        crewPlanContractInfoFile.setIsDeleted( dto.getIsDeleted() );
        crewPlanContractInfoFile.setContractId( dto.getContractId() );
        crewPlanContractInfoFile.setFileName( dto.getFileName() );
        crewPlanContractInfoFile.setFileType( dto.getFileType() );
        crewPlanContractInfoFile.setFileOriginalName( dto.getFileOriginalName() );

        return crewPlanContractInfoFile;
    }

    /**
     * A null list gives null; otherwise there is one entity per DTO, with the same order and size.
     */
    @Override
    public List<CrewPlanContractInfoFile> toEntity(List<CrewPlanContractInfoFileDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        List<CrewPlanContractInfoFile> list = new ArrayList<CrewPlanContractInfoFile>( dtos.size() );
        for ( CrewPlanContractInfoFileDto crewPlanContractInfoFileDto : dtos ) {
            list.add( toEntity( crewPlanContractInfoFileDto ) );
        }

        return list;
    }
}
