/*
 * Converts injury and illness file records between the entity, its DTO and its VO, as a Spring
 * bean implementing CrewInjuryIllnessInfoFileConverter. Each single-record method copies ten
 * properties: the id, the injury id, three file name and type properties, and the five audit
 * properties. The list methods delegate every element to the matching single-record method, so
 * nulls and field coverage follow that code. There is no VO-to-entity direction.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoFileVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it is the bean supplied for
 * CrewInjuryIllnessInfoFileConverter.
 */
@Component
public class CrewInjuryIllnessInfoFileConverterImpl implements CrewInjuryIllnessInfoFileConverter {

    /**
     * Builds a new DTO from a file entity, keeping the link to its injury record through the
     * injury id.
     */
    @Override
    public CrewInjuryIllnessInfoFileDto toDTO(CrewInjuryIllnessInfoFile entity) {
        // A null entity gives a null DTO rather than an exception.
        if (entity == null) {
            return null;
        }

        CrewInjuryIllnessInfoFileDto crewInjuryIllnessInfoFileDto = new CrewInjuryIllnessInfoFileDto();

        // Values are passed across unchanged; a file with no original name gives a DTO whose
        // original name is null.
        crewInjuryIllnessInfoFileDto.setId(entity.getId());
        crewInjuryIllnessInfoFileDto.setInjuryId(entity.getInjuryId());
        crewInjuryIllnessInfoFileDto.setFileName(entity.getFileName());
        crewInjuryIllnessInfoFileDto.setFileType(entity.getFileType());
        crewInjuryIllnessInfoFileDto.setFileOriginalName(entity.getFileOriginalName());
        crewInjuryIllnessInfoFileDto.setCreateTime(entity.getCreateTime());
        crewInjuryIllnessInfoFileDto.setCreateBy(entity.getCreateBy());
        crewInjuryIllnessInfoFileDto.setUpdateTime(entity.getUpdateTime());
        crewInjuryIllnessInfoFileDto.setUpdateBy(entity.getUpdateBy());
        crewInjuryIllnessInfoFileDto.setIsDeleted(entity.getIsDeleted());

        return crewInjuryIllnessInfoFileDto;
    }

    /**
     * Maps a list element by element through the single-entity toDTO.
     */
    @Override
    public List<CrewInjuryIllnessInfoFileDto> toDTO(List<CrewInjuryIllnessInfoFile> entities) {
        if (entities == null) {
            return null;
        }

        // Capacity matches the input; order and size are kept, and a null element becomes a null
        // DTO at the same position.
        List<CrewInjuryIllnessInfoFileDto> list = new ArrayList<CrewInjuryIllnessInfoFileDto>(entities.size());
        for (CrewInjuryIllnessInfoFile crewInjuryIllnessInfoFile : entities) {
            list.add(toDTO(crewInjuryIllnessInfoFile));
        }

        return list;
    }

    /**
     * Copies the same ten properties as toDTO, so the two mappings must change together.
     */
    @Override
    public CrewInjuryIllnessInfoFileVo toVO(CrewInjuryIllnessInfoFile entity) {
        if (entity == null) {
            return null;
        }

        CrewInjuryIllnessInfoFileVo crewInjuryIllnessInfoFileVo = new CrewInjuryIllnessInfoFileVo();

        crewInjuryIllnessInfoFileVo.setId(entity.getId());
        crewInjuryIllnessInfoFileVo.setInjuryId(entity.getInjuryId());
        crewInjuryIllnessInfoFileVo.setFileName(entity.getFileName());
        crewInjuryIllnessInfoFileVo.setFileType(entity.getFileType());
        crewInjuryIllnessInfoFileVo.setFileOriginalName(entity.getFileOriginalName());
        crewInjuryIllnessInfoFileVo.setCreateTime(entity.getCreateTime());
        crewInjuryIllnessInfoFileVo.setCreateBy(entity.getCreateBy());
        crewInjuryIllnessInfoFileVo.setUpdateTime(entity.getUpdateTime());
        crewInjuryIllnessInfoFileVo.setUpdateBy(entity.getUpdateBy());
        crewInjuryIllnessInfoFileVo.setIsDeleted(entity.getIsDeleted());

        return crewInjuryIllnessInfoFileVo;
    }

    /**
     * A null list gives null; an empty list gives a new empty list.
     */
    @Override
    public List<CrewInjuryIllnessInfoFileVo> toVO(List<CrewInjuryIllnessInfoFile> entities) {
        if (entities == null) {
            return null;
        }

        List<CrewInjuryIllnessInfoFileVo> list = new ArrayList<CrewInjuryIllnessInfoFileVo>(entities.size());
        for (CrewInjuryIllnessInfoFile crewInjuryIllnessInfoFile : entities) {
            list.add(toVO(crewInjuryIllnessInfoFile));
        }

        return list;
    }

    /**
     * Builds a new entity from a DTO, setting the audit properties before the file properties but
     * covering the same ten as toDTO.
     */
    @Override
    public CrewInjuryIllnessInfoFile toEntity(CrewInjuryIllnessInfoFileDto dto) {
        if (dto == null) {
            return null;
        }

        CrewInjuryIllnessInfoFile crewInjuryIllnessInfoFile = new CrewInjuryIllnessInfoFile();

        crewInjuryIllnessInfoFile.setId(dto.getId());
        crewInjuryIllnessInfoFile.setCreateTime(dto.getCreateTime());
        crewInjuryIllnessInfoFile.setCreateBy(dto.getCreateBy());
        crewInjuryIllnessInfoFile.setUpdateTime(dto.getUpdateTime());
        crewInjuryIllnessInfoFile.setUpdateBy(dto.getUpdateBy());
        crewInjuryIllnessInfoFile.setIsDeleted(dto.getIsDeleted());
        // The injury id is copied as given, so the DTO must already hold the parent record's id
        // for the file to stay linked to it.
        crewInjuryIllnessInfoFile.setInjuryId(dto.getInjuryId());
        crewInjuryIllnessInfoFile.setFileName(dto.getFileName());
        crewInjuryIllnessInfoFile.setFileType(dto.getFileType());
        crewInjuryIllnessInfoFile.setFileOriginalName(dto.getFileOriginalName());

        return crewInjuryIllnessInfoFile;
    }

    /**
     * Maps DTOs to entities through the single-DTO toEntity; null elements stay null in place.
     */
    @Override
    public List<CrewInjuryIllnessInfoFile> toEntity(List<CrewInjuryIllnessInfoFileDto> dtos) {
        if (dtos == null) {
            return null;
        }

        List<CrewInjuryIllnessInfoFile> list = new ArrayList<CrewInjuryIllnessInfoFile>(dtos.size());
        for (CrewInjuryIllnessInfoFileDto crewInjuryIllnessInfoFileDto : dtos) {
            list.add(toEntity(crewInjuryIllnessInfoFileDto));
        }

        return list;
    }
}
