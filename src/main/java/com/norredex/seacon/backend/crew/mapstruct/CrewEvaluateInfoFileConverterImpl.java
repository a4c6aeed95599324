/*
 * Converts the evaluation record attachment between entity, DTO and VO forms by copying ten named
 * properties. toDTO and toVO read from the entity, toEntity rebuilds it from a DTO, and each list
 * overload loops over its input calling the single-object overload of the same name. Null input at
 * either level yields null output, and the class holds no fields.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewEvaluateInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoFileVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * As a Spring component it is picked up by component scanning and supplied to anything that asks
 * for the converter interface.
 */
@Component
public class CrewEvaluateInfoFileConverterImpl implements CrewEvaluateInfoFileConverter {

    @Override
    public CrewEvaluateInfoFileDto toDTO(CrewEvaluateInfoFile crewEvaluateInfoFile) {
        // Returning null for a null entity, instead of throwing, is what lets the list overload
        // pass null elements straight through.
        if ( crewEvaluateInfoFile == null ) {
            return null;
        }

        CrewEvaluateInfoFileDto crewEvaluateInfoFileDto = new CrewEvaluateInfoFileDto();

        // The evaluateId takes the place of the handoverId copied by
        // CrewChangeShiftsInfoFileConverterImpl; the remaining nine properties are the same id,
        // file and audit fields.
        crewEvaluateInfoFileDto.setId( crewEvaluateInfoFile.getId() );
        crewEvaluateInfoFileDto.setEvaluateId( crewEvaluateInfoFile.getEvaluateId() );
        crewEvaluateInfoFileDto.setFileName( crewEvaluateInfoFile.getFileName() );
        crewEvaluateInfoFileDto.setFileType( crewEvaluateInfoFile.getFileType() );
        crewEvaluateInfoFileDto.setFileOriginalName( crewEvaluateInfoFile.getFileOriginalName() );
        crewEvaluateInfoFileDto.setCreateTime( crewEvaluateInfoFile.getCreateTime() );
        crewEvaluateInfoFileDto.setCreateBy( crewEvaluateInfoFile.getCreateBy() );
        crewEvaluateInfoFileDto.setUpdateTime( crewEvaluateInfoFile.getUpdateTime() );
        crewEvaluateInfoFileDto.setUpdateBy( crewEvaluateInfoFile.getUpdateBy() );
        crewEvaluateInfoFileDto.setIsDeleted( crewEvaluateInfoFile.getIsDeleted() );

        return crewEvaluateInfoFileDto;
    }

    @Override
    public List<CrewEvaluateInfoFileDto> toDTO(List<CrewEvaluateInfoFile> crewEvaluateInfoFileList) {
        // Null list in, null list out; an empty list comes back as a fresh empty ArrayList.
        if ( crewEvaluateInfoFileList == null ) {
            return null;
        }

        // Preallocating to the input size means, for example, that a list of 4 attachments fills a
        // capacity-4 list with no resize.
        List<CrewEvaluateInfoFileDto> list = new ArrayList<CrewEvaluateInfoFileDto>( crewEvaluateInfoFileList.size() );
        for ( CrewEvaluateInfoFile crewEvaluateInfoFile : crewEvaluateInfoFileList ) {
            // Each element goes through toDTO, so a null element produces a null entry at the same
            // index.
            list.add( toDTO( crewEvaluateInfoFile ) );
        }

        return list;
    }

    @Override
    public CrewEvaluateInfoFileVo toVO(CrewEvaluateInfoFile crewEvaluateInfoFile) {
        // A null entity produces no VO.
        if ( crewEvaluateInfoFile == null ) {
            return null;
        }

        CrewEvaluateInfoFileVo crewEvaluateInfoFileVo = new CrewEvaluateInfoFileVo();

        // Copies the same ten properties as toDTO, so a DTO and a VO made from one entity hold the
        // same property values.
        crewEvaluateInfoFileVo.setId( crewEvaluateInfoFile.getId() );
        crewEvaluateInfoFileVo.setEvaluateId( crewEvaluateInfoFile.getEvaluateId() );
        crewEvaluateInfoFileVo.setFileName( crewEvaluateInfoFile.getFileName() );
        crewEvaluateInfoFileVo.setFileType( crewEvaluateInfoFile.getFileType() );
        crewEvaluateInfoFileVo.setFileOriginalName( crewEvaluateInfoFile.getFileOriginalName() );
        crewEvaluateInfoFileVo.setCreateTime( crewEvaluateInfoFile.getCreateTime() );
        crewEvaluateInfoFileVo.setCreateBy( crewEvaluateInfoFile.getCreateBy() );
        crewEvaluateInfoFileVo.setUpdateTime( crewEvaluateInfoFile.getUpdateTime() );
        crewEvaluateInfoFileVo.setUpdateBy( crewEvaluateInfoFile.getUpdateBy() );
        crewEvaluateInfoFileVo.setIsDeleted( crewEvaluateInfoFile.getIsDeleted() );

        return crewEvaluateInfoFileVo;
    }

    @Override
    public List<CrewEvaluateInfoFileVo> toVO(List<CrewEvaluateInfoFile> crewEvaluateInfoFileList) {
        if ( crewEvaluateInfoFileList == null ) {
            return null;
        }

        // Same loop as the DTO list version, using toVO per element and keeping input order.
        List<CrewEvaluateInfoFileVo> list = new ArrayList<CrewEvaluateInfoFileVo>( crewEvaluateInfoFileList.size() );
        for ( CrewEvaluateInfoFile crewEvaluateInfoFile : crewEvaluateInfoFileList ) {
            list.add( toVO( crewEvaluateInfoFile ) );
        }

        return list;
    }

    @Override
    public CrewEvaluateInfoFile toEntity(CrewEvaluateInfoFileDto crewEvaluateInfoFileDto) {
        // A null DTO is returned as null, not as an empty entity.
        if ( crewEvaluateInfoFileDto == null ) {
            return null;
        }

        CrewEvaluateInfoFile crewEvaluateInfoFile = new CrewEvaluateInfoFile();

        // The id and audit fields come straight from the DTO, so an id present in the DTO carries
        // over to the entity unchanged and this method adds no timestamps of its own.
        crewEvaluateInfoFile.setId( crewEvaluateInfoFileDto.getId() );
        crewEvaluateInfoFile.setCreateTime( crewEvaluateInfoFileDto.getCreateTime() );
        crewEvaluateInfoFile.setCreateBy( crewEvaluateInfoFileDto.getCreateBy() );
        crewEvaluateInfoFile.setUpdateTime( crewEvaluateInfoFileDto.getUpdateTime() );
        crewEvaluateInfoFile.setUpdateBy( crewEvaluateInfoFileDto.getUpdateBy() );
        crewEvaluateInfoFile.setIsDeleted( crewEvaluateInfoFileDto.getIsDeleted() );
        crewEvaluateInfoFile.setEvaluateId( crewEvaluateInfoFileDto.getEvaluateId() );
        crewEvaluateInfoFile.setFileName( crewEvaluateInfoFileDto.getFileName() );
        crewEvaluateInfoFile.setFileType( crewEvaluateInfoFileDto.getFileType() );
        crewEvaluateInfoFile.setFileOriginalName( crewEvaluateInfoFileDto.getFileOriginalName() );

        return crewEvaluateInfoFile;
    }

    @Override
    public List<CrewEvaluateInfoFile> toEntity(List<CrewEvaluateInfoFileDto> crewEvaluateInfoFileDtoList) {
        if ( crewEvaluateInfoFileDtoList == null ) {
            return null;
        }

        // One entity per DTO, with the same order and length; null DTO elements become null
        // entities.
        List<CrewEvaluateInfoFile> list = new ArrayList<CrewEvaluateInfoFile>( crewEvaluateInfoFileDtoList.size() );
        for ( CrewEvaluateInfoFileDto crewEvaluateInfoFileDto : crewEvaluateInfoFileDtoList ) {
            list.add( toEntity( crewEvaluateInfoFileDto ) );
        }

        return list;
    }
}
