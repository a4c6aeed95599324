/*
 * Converts the handover work attachment record between its entity, DTO and VO forms, one property
 * at a time. The entity is the hub: toDTO and toVO read from it, and toEntity builds it back from
 * a DTO, so this class has no direct DTO-to-VO path. Each list method hands every element to the
 * single-object method of the same name, so both levels follow the same null rules. The class has
 * no fields and keeps no state between calls.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoFileVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registering the class as a Spring component lets callers inject it through the converter
 * interface type rather than naming this class.
 */
@Component
public class CrewChangeShiftsInfoFileConverterImpl implements CrewChangeShiftsInfoFileConverter {

    @Override
    public CrewChangeShiftsInfoFileDto toDTO(CrewChangeShiftsInfoFile crewChangeShiftsInfoFile) {
        // A null entity yields null rather than an empty DTO, so callers must null-check the
        // result; the list overload relies on this to turn null elements into null entries.
        if ( crewChangeShiftsInfoFile == null ) {
            return null;
        }

        CrewChangeShiftsInfoFileDto crewChangeShiftsInfoFileDto = new CrewChangeShiftsInfoFileDto();

        // Exactly ten properties are set: the id, the handover id, the three file properties and
        // five audit fields including the deletion flag. A property added to either class stays
        // unset until a matching line is added here.
        crewChangeShiftsInfoFileDto.setId( crewChangeShiftsInfoFile.getId() );
        crewChangeShiftsInfoFileDto.setHandoverId( crewChangeShiftsInfoFile.getHandoverId() );
        crewChangeShiftsInfoFileDto.setFileName( crewChangeShiftsInfoFile.getFileName() );
        crewChangeShiftsInfoFileDto.setFileType( crewChangeShiftsInfoFile.getFileType() );
        crewChangeShiftsInfoFileDto.setFileOriginalName( crewChangeShiftsInfoFile.getFileOriginalName() );
        crewChangeShiftsInfoFileDto.setCreateTime( crewChangeShiftsInfoFile.getCreateTime() );
        crewChangeShiftsInfoFileDto.setCreateBy( crewChangeShiftsInfoFile.getCreateBy() );
        crewChangeShiftsInfoFileDto.setUpdateTime( crewChangeShiftsInfoFile.getUpdateTime() );
        crewChangeShiftsInfoFileDto.setUpdateBy( crewChangeShiftsInfoFile.getUpdateBy() );
        crewChangeShiftsInfoFileDto.setIsDeleted( crewChangeShiftsInfoFile.getIsDeleted() );

        return crewChangeShiftsInfoFileDto;
    }

    @Override
    public List<CrewChangeShiftsInfoFileDto> toDTO(List<CrewChangeShiftsInfoFile> crewChangeShiftsInfoFileList) {
        // A null list returns null, while an empty list returns a new empty list, so the caller
        // can still tell the two cases apart.
        if ( crewChangeShiftsInfoFileList == null ) {
            return null;
        }

        // Sizing the ArrayList to the input size lets it take every element without regrowing; the
        // result has the same length and order as the input.
        List<CrewChangeShiftsInfoFileDto> list = new ArrayList<CrewChangeShiftsInfoFileDto>( crewChangeShiftsInfoFileList.size() );
        for ( CrewChangeShiftsInfoFile crewChangeShiftsInfoFile : crewChangeShiftsInfoFileList ) {
            // Null elements are not skipped: an input of [a, null, b] maps to [dtoA, null, dtoB],
            // so consumers of the list must tolerate null entries.
            list.add( toDTO( crewChangeShiftsInfoFile ) );
        }

        return list;
    }

    @Override
    public CrewChangeShiftsInfoFileVo toVO(CrewChangeShiftsInfoFile crewChangeShiftsInfoFile) {
        // Same null rule as toDTO: no VO is created for a null entity.
        if ( crewChangeShiftsInfoFile == null ) {
            return null;
        }

        CrewChangeShiftsInfoFileVo crewChangeShiftsInfoFileVo = new CrewChangeShiftsInfoFileVo();

        // The VO receives the same ten properties as the DTO, so the two views stay
        // field-for-field aligned for this record.
        crewChangeShiftsInfoFileVo.setId( crewChangeShiftsInfoFile.getId() );
        crewChangeShiftsInfoFileVo.setHandoverId( crewChangeShiftsInfoFile.getHandoverId() );
        crewChangeShiftsInfoFileVo.setFileName( crewChangeShiftsInfoFile.getFileName() );
        crewChangeShiftsInfoFileVo.setFileType( crewChangeShiftsInfoFile.getFileType() );
        crewChangeShiftsInfoFileVo.setFileOriginalName( crewChangeShiftsInfoFile.getFileOriginalName() );
        crewChangeShiftsInfoFileVo.setCreateTime( crewChangeShiftsInfoFile.getCreateTime() );
        crewChangeShiftsInfoFileVo.setCreateBy( crewChangeShiftsInfoFile.getCreateBy() );
        crewChangeShiftsInfoFileVo.setUpdateTime( crewChangeShiftsInfoFile.getUpdateTime() );
        crewChangeShiftsInfoFileVo.setUpdateBy( crewChangeShiftsInfoFile.getUpdateBy() );
        crewChangeShiftsInfoFileVo.setIsDeleted( crewChangeShiftsInfoFile.getIsDeleted() );

        return crewChangeShiftsInfoFileVo;
    }

    @Override
    public List<CrewChangeShiftsInfoFileVo> toVO(List<CrewChangeShiftsInfoFile> crewChangeShiftsInfoFileList) {
        if ( crewChangeShiftsInfoFileList == null ) {
            return null;
        }

        // Mirrors the DTO list conversion: output length and order match the input, and a null
        // input element becomes a null VO entry.
        List<CrewChangeShiftsInfoFileVo> list = new ArrayList<CrewChangeShiftsInfoFileVo>( crewChangeShiftsInfoFileList.size() );
        for ( CrewChangeShiftsInfoFile crewChangeShiftsInfoFile : crewChangeShiftsInfoFileList ) {
            list.add( toVO( crewChangeShiftsInfoFile ) );
        }

        return list;
    }

    @Override
    public CrewChangeShiftsInfoFile toEntity(CrewChangeShiftsInfoFileDto crewChangeShiftsInfoFileDto) {
        // A null DTO gives a null entity, so callers that persist the result need their own null
        // check.
        if ( crewChangeShiftsInfoFileDto == null ) {
            return null;
        }

        CrewChangeShiftsInfoFile crewChangeShiftsInfoFile = new CrewChangeShiftsInfoFile();

        // The id, audit fields and deletion flag are taken from the DTO as given, so whatever the
        // DTO carries reaches the entity unchanged; nothing here fills defaults or timestamps.
        crewChangeShiftsInfoFile.setId( crewChangeShiftsInfoFileDto.getId() );
        crewChangeShiftsInfoFile.setCreateTime( crewChangeShiftsInfoFileDto.getCreateTime() );
        crewChangeShiftsInfoFile.setCreateBy( crewChangeShiftsInfoFileDto.getCreateBy() );
        crewChangeShiftsInfoFile.setUpdateTime( crewChangeShiftsInfoFileDto.getUpdateTime() );
        crewChangeShiftsInfoFile.setUpdateBy( crewChangeShiftsInfoFileDto.getUpdateBy() );
        crewChangeShiftsInfoFile.setIsDeleted( crewChangeShiftsInfoFileDto.getIsDeleted() );
        crewChangeShiftsInfoFile.setHandoverId( crewChangeShiftsInfoFileDto.getHandoverId() );
        crewChangeShiftsInfoFile.setFileName( crewChangeShiftsInfoFileDto.getFileName() );
        crewChangeShiftsInfoFile.setFileType( crewChangeShiftsInfoFileDto.getFileType() );
        crewChangeShiftsInfoFile.setFileOriginalName( crewChangeShiftsInfoFileDto.getFileOriginalName() );

        return crewChangeShiftsInfoFile;
    }

    @Override
    public List<CrewChangeShiftsInfoFile> toEntity(List<CrewChangeShiftsInfoFileDto> crewChangeShiftsInfoFileDtoList) {
        if ( crewChangeShiftsInfoFileDtoList == null ) {
            return null;
        }

        // Builds one entity per DTO in input order; a null DTO element yields a null entity in the
        // list.
        List<CrewChangeShiftsInfoFile> list = new ArrayList<CrewChangeShiftsInfoFile>( crewChangeShiftsInfoFileDtoList.size() );
        for ( CrewChangeShiftsInfoFileDto crewChangeShiftsInfoFileDto : crewChangeShiftsInfoFileDtoList ) {
            list.add( toEntity( crewChangeShiftsInfoFileDto ) );
        }

        return list;
    }
}
