/*
 * Converts crew injury and illness records between the entity, its DTO and its VO by copying
 * properties one by one through getters and setters. The single-record methods copy nineteen
 * properties each, with no defaults, validation or renaming. The list methods loop over their
 * input and pass each element to the matching single-record method, so null handling and field
 * coverage for lists always follow the single-record code. Only entity-to-DTO, entity-to-VO and
 * DTO-to-entity directions exist here.
 */
package com.norredex.seacon.backend.crew.mapstruct;

import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever CrewInjuryIllnessInfoConverter
 * is required.
 */
@Component
public class CrewInjuryIllnessInfoConverterImpl implements CrewInjuryIllnessInfoConverter {

    /**
     * Builds a new DTO from an entity; the result carries the entity's values, including its audit
     * fields and deletion flag.
     */
    @Override
    public CrewInjuryIllnessInfoDto toDTO(CrewInjuryIllnessInfo entity) {
        // A null entity gives a null DTO instead of an exception, so callers must check the
        // result.
        if (entity == null) {
            return null;
        }

        CrewInjuryIllnessInfoDto crewInjuryIllnessInfoDto = new CrewInjuryIllnessInfoDto();

        // Each value is passed across as returned by the getter; a null field, such as missing
        // remarks, stays null in the DTO.
        crewInjuryIllnessInfoDto.setId(entity.getId());
        crewInjuryIllnessInfoDto.setVesselId(entity.getVesselId());
        crewInjuryIllnessInfoDto.setRankId(entity.getRankId());
        crewInjuryIllnessInfoDto.setCrewId(entity.getCrewId());
        crewInjuryIllnessInfoDto.setStatusFlag(entity.getStatusFlag());
        crewInjuryIllnessInfoDto.setInjuriesDate(entity.getInjuriesDate());
        crewInjuryIllnessInfoDto.setInjuriesType(entity.getInjuriesType());
        crewInjuryIllnessInfoDto.setUpBroadDate(entity.getUpBroadDate());
        crewInjuryIllnessInfoDto.setRemarks(entity.getRemarks());
        crewInjuryIllnessInfoDto.setTemplateCode(entity.getTemplateCode());
        crewInjuryIllnessInfoDto.setTemplateUid(entity.getTemplateUid());
        crewInjuryIllnessInfoDto.setAttachment(entity.getAttachment());
        crewInjuryIllnessInfoDto.setMasterId(entity.getMasterId());
        crewInjuryIllnessInfoDto.setChiefOfficerId(entity.getChiefOfficerId());
        // The audit properties are copied as well, so the DTO reports who created and last updated
        // the record and whether it is marked deleted.
        crewInjuryIllnessInfoDto.setCreateTime(entity.getCreateTime());
        crewInjuryIllnessInfoDto.setCreateBy(entity.getCreateBy());
        crewInjuryIllnessInfoDto.setUpdateTime(entity.getUpdateTime());
        crewInjuryIllnessInfoDto.setUpdateBy(entity.getUpdateBy());
        crewInjuryIllnessInfoDto.setIsDeleted(entity.getIsDeleted());

        return crewInjuryIllnessInfoDto;
    }

    /**
     * Maps a list by delegating each element to the single-entity toDTO above.
     */
    @Override
    public List<CrewInjuryIllnessInfoDto> toDTO(List<CrewInjuryIllnessInfo> entities) {
        // A null list gives null, while an empty list gives a new empty list.
        if (entities == null) {
            return null;
        }

        // The output keeps size and order, and null elements map to null: entities [a, null, b]
        // give [dto(a), null, dto(b)].
        List<CrewInjuryIllnessInfoDto> list = new ArrayList<CrewInjuryIllnessInfoDto>(entities.size());
        for (CrewInjuryIllnessInfo crewInjuryIllnessInfo : entities) {
            list.add(toDTO(crewInjuryIllnessInfo));
        }

        return list;
    }

    /**
     * Copies exactly the same nineteen properties as toDTO, so a property added to one mapping
     * should be added to the other to keep DTO and VO in step.
     */
    @Override
    public CrewInjuryIllnessInfoVo toVO(CrewInjuryIllnessInfo entity) {
        if (entity == null) {
            return null;
        }

        CrewInjuryIllnessInfoVo crewInjuryIllnessInfoVo = new CrewInjuryIllnessInfoVo();

        crewInjuryIllnessInfoVo.setId(entity.getId());
        crewInjuryIllnessInfoVo.setVesselId(entity.getVesselId());
        crewInjuryIllnessInfoVo.setRankId(entity.getRankId());
        crewInjuryIllnessInfoVo.setCrewId(entity.getCrewId());
        crewInjuryIllnessInfoVo.setStatusFlag(entity.getStatusFlag());
        crewInjuryIllnessInfoVo.setInjuriesDate(entity.getInjuriesDate());
        crewInjuryIllnessInfoVo.setInjuriesType(entity.getInjuriesType());
        crewInjuryIllnessInfoVo.setUpBroadDate(entity.getUpBroadDate());
        crewInjuryIllnessInfoVo.setRemarks(entity.getRemarks());
        crewInjuryIllnessInfoVo.setTemplateCode(entity.getTemplateCode());
        crewInjuryIllnessInfoVo.setTemplateUid(entity.getTemplateUid());
        crewInjuryIllnessInfoVo.setAttachment(entity.getAttachment());
        crewInjuryIllnessInfoVo.setMasterId(entity.getMasterId());
        crewInjuryIllnessInfoVo.setChiefOfficerId(entity.getChiefOfficerId());
        crewInjuryIllnessInfoVo.setCreateTime(entity.getCreateTime());
        crewInjuryIllnessInfoVo.setCreateBy(entity.getCreateBy());
        crewInjuryIllnessInfoVo.setUpdateTime(entity.getUpdateTime());
        crewInjuryIllnessInfoVo.setUpdateBy(entity.getUpdateBy());
        crewInjuryIllnessInfoVo.setIsDeleted(entity.getIsDeleted());

        return crewInjuryIllnessInfoVo;
    }

    /**
     * Same loop as the DTO list overload, delegating each element to the single-entity toVO.
     */
    @Override
    public List<CrewInjuryIllnessInfoVo> toVO(List<CrewInjuryIllnessInfo> entities) {
        if (entities == null) {
            return null;
        }

        List<CrewInjuryIllnessInfoVo> list = new ArrayList<CrewInjuryIllnessInfoVo>(entities.size());
        for (CrewInjuryIllnessInfo crewInjuryIllnessInfo : entities) {
            list.add(toVO(crewInjuryIllnessInfo));
        }

        return list;
    }

    /**
     * Reverse of toDTO: builds a new entity from a DTO, covering the same nineteen properties but
     * setting the audit ones first.
     */
    @Override
    public CrewInjuryIllnessInfo toEntity(CrewInjuryIllnessInfoDto dto) {
        if (dto == null) {
            return null;
        }

        // The id is taken from the DTO as is, so a DTO without an id gives an entity without one.
        CrewInjuryIllnessInfo crewInjuryIllnessInfo = new CrewInjuryIllnessInfo();

        crewInjuryIllnessInfo.setId(dto.getId());
        crewInjuryIllnessInfo.setCreateTime(dto.getCreateTime());
        crewInjuryIllnessInfo.setCreateBy(dto.getCreateBy());
        crewInjuryIllnessInfo.setUpdateTime(dto.getUpdateTime());
        crewInjuryIllnessInfo.setUpdateBy(dto.getUpdateBy());
        crewInjuryIllnessInfo.setIsDeleted(dto.getIsDeleted());
        crewInjuryIllnessInfo.setVesselId(dto.getVesselId());
        crewInjuryIllnessInfo.setRankId(dto.getRankId());
        crewInjuryIllnessInfo.setCrewId(dto.getCrewId());
        crewInjuryIllnessInfo.setStatusFlag(dto.getStatusFlag());
        crewInjuryIllnessInfo.setInjuriesDate(dto.getInjuriesDate());
        crewInjuryIllnessInfo.setInjuriesType(dto.getInjuriesType());
        crewInjuryIllnessInfo.setUpBroadDate(dto.getUpBroadDate());
        crewInjuryIllnessInfo.setRemarks(dto.getRemarks());
        crewInjuryIllnessInfo.setTemplateCode(dto.getTemplateCode());
        crewInjuryIllnessInfo.setTemplateUid(dto.getTemplateUid());
        crewInjuryIllnessInfo.setAttachment(dto.getAttachment());
        crewInjuryIllnessInfo.setMasterId(dto.getMasterId());
        crewInjuryIllnessInfo.setChiefOfficerId(dto.getChiefOfficerId());

        return crewInjuryIllnessInfo;
    }

    /**
     * Maps DTOs to entities element by element; a null list gives null and null elements stay null
     * in place.
     */
    @Override
    public List<CrewInjuryIllnessInfo> toEntity(List<CrewInjuryIllnessInfoDto> dtos) {
        if (dtos == null) {
            return null;
        }

        List<CrewInjuryIllnessInfo> list = new ArrayList<CrewInjuryIllnessInfo>(dtos.size());
        for (CrewInjuryIllnessInfoDto crewInjuryIllnessInfoDto : dtos) {
            list.add(toEntity(crewInjuryIllnessInfoDto));
        }

        return list;
    }
}
